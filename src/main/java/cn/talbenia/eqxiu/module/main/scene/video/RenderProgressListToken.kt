package cn.talbenia.eqxiu.module.main.scene.video

import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress

import com.google.gson.reflect.TypeToken

/**
 * Gson 解析渲染进度列表用的类型
 */
class RenderProgressListToken : TypeToken<List<VideoRenderProgress>>()
