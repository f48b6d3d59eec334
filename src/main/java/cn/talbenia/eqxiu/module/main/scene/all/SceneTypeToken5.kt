/*
 * Gson takes the Scene type argument from this class's superclass.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.Scene

import com.google.gson.reflect.TypeToken

class SceneTypeToken5 : TypeToken<Scene>() {

}
