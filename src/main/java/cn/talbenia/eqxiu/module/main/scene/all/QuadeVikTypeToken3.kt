package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik

import com.google.gson.reflect.TypeToken

/**
 * Gson takes the QuadeVik type argument from this subclass's superclass.
 */
class QuadeVikTypeToken3 : TypeToken<QuadeVik>() {

}
