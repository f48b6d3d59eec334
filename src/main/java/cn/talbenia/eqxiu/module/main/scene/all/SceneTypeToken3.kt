/*
 * Keeps Scene's type argument at runtime for Gson through subclassing.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.Scene

import com.google.gson.reflect.TypeToken

class SceneTypeToken3 : TypeToken<Scene>() {

}
