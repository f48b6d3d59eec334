package cn.talbenia.eqxiu.module.main.scene.h5

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import com.google.gson.reflect.TypeToken

/**
 * @see ScenePresenter.loadFormSceneList
 */
internal class SceneFormListResultToken : TypeToken<ResultBean<Scene?, ScenePresenter.FormListPageBean?, *>?>() {}
