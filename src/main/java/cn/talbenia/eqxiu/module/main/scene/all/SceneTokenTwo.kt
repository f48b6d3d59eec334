/*
 * Subclassing TypeToken keeps the Scene type argument readable by Gson at runtime.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.Scene

import com.google.gson.reflect.TypeToken

class SceneTokenTwo : TypeToken<Scene>()
