/*
 * Gson type token for ResultBean with all three type arguments wildcarded.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.common.domain.ResultBean

import com.google.gson.reflect.TypeToken

class ResultBeanToken : TypeToken<ResultBean<*, *, *>>()
