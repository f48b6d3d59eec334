package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik

import com.google.gson.reflect.TypeToken

/**
 * Subclass lets Gson read QuadeVik from its generic superclass at runtime.
 */
class QuadeVikTypeToken1 : TypeToken<QuadeVik>() {

}
