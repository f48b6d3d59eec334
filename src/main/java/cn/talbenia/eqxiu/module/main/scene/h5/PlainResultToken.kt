package cn.talbenia.eqxiu.module.main.scene.h5

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken

/**
 * @see ScenePresenter.deleteScene
 */
internal class PlainResultToken : TypeToken<ResultBean<*, *, *>?>() {}
