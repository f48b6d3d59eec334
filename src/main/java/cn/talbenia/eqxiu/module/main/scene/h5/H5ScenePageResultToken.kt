package cn.talbenia.eqxiu.module.main.scene.h5

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import com.google.gson.reflect.TypeToken

/**
 * @see ScenePresenter.loadDeviceScenes
 */
internal class H5ScenePageResultToken : TypeToken<ResultBean<Scene?, ScenePresenter.H5ScenePageBean?, *>?>() {}
