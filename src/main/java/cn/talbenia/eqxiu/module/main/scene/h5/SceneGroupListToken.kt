package cn.talbenia.eqxiu.module.main.scene.h5

import cn.talbenia.eqxiu.module.main.scene.SceneGroup
import com.google.gson.reflect.TypeToken

/**
 * @see ScenePresenter.loadSceneGroups
 */
internal class SceneGroupListToken : TypeToken<List<SceneGroup>>() {}
