/*
 * Gson type token for List<AllSceneBean>, used by loadAllScenes to parse the list field.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.AllSceneBean

import com.google.gson.reflect.TypeToken

class AllSceneListToken : TypeToken<List<AllSceneBean>>()
