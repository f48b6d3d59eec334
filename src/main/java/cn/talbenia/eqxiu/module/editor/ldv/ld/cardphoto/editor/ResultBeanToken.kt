/*
 * Gson type token for parsing a response into a ResultBean with all type arguments left open.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken

class ResultBeanToken : TypeToken<ResultBean<*, *, *>>()
