package cn.talbenia.eqxiu.module.main.scene.video

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

import com.google.gson.reflect.TypeToken

/**
 * Gson 解析单个视频作品结果用的类型
 */
class WorkResultToken : TypeToken<ResultBean<*, *, VideoWork>>()
