package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.google.gson.reflect.TypeToken

/**
 * Gson type token that keeps QuadeVik as the result's object type.
 */
class QuadeVikResultToken : TypeToken<ResultBean<*, *, QuadeVik>>()
