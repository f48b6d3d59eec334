package cn.talbenia.eqxiu.module.main.scene.h5

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.main.scene.SceneGroupBean
import com.google.gson.reflect.TypeToken

/**
 * @see ScenePresenter.loadUserSceneGroups
 */
internal class SceneGroupPageResultToken : TypeToken<ResultBean<SceneGroupBean?, *, *>?>() {}
