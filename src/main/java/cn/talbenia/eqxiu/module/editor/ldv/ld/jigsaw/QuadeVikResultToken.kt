package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik

import com.google.gson.reflect.TypeToken

/**
 * Keeps ResultBean's third type argument as QuadeVik for Gson at runtime.
 */
class QuadeVikResultToken : TypeToken<ResultBean<*, *, QuadeVik>>()
