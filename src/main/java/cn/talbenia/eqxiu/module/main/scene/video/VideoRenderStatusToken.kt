package cn.talbenia.eqxiu.module.main.scene.video

import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus

import com.google.gson.reflect.TypeToken

/**
 * Gson 解析 VideoRenderStatus 用的类型
 */
class VideoRenderStatusToken : TypeToken<VideoRenderStatus>()
