/*
 * Gson type token for parsing responses into ResultBean with wildcard arguments.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken

class ResultTypeToken : TypeToken<ResultBean<*, *, *>?>()
