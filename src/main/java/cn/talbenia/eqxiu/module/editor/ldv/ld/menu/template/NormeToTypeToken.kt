package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template

import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps ResultBean<NormeTo, *, *> readable by Gson at runtime.
 */
class NormeToTypeToken : TypeToken<ResultBean<NormeTo, *, *>>() {

}
