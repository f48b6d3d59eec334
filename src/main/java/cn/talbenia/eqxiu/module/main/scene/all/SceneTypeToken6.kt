/*
 * Subclassing TypeToken lets Gson see Scene despite generic type erasure.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.Scene

import com.google.gson.reflect.TypeToken

class SceneTypeToken6 : TypeToken<Scene>() {

}
