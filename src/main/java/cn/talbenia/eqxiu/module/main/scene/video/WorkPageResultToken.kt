package cn.talbenia.eqxiu.module.main.scene.video

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.module.main.scene.h5.ScenePresenter

import com.google.gson.reflect.TypeToken

/**
 * Gson 解析视频作品分页结果用的类型
 */
class WorkPageResultToken : TypeToken<ResultBean<VideoWork, ScenePresenter.MyVideoPageBean, *>>()
