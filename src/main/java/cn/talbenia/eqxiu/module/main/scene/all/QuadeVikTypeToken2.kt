package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik

import com.google.gson.reflect.TypeToken

/**
 * Subclass captures QuadeVik as a runtime Type for Gson deserialization.
 */
class QuadeVikTypeToken2 : TypeToken<QuadeVik>() {

}
