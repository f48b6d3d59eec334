package cn.talbenia.eqxiu.module.main.video.work

import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus
import com.google.gson.reflect.TypeToken

/**
 * 视频渲染状态TypeToken
 */
internal class VideoRenderStatusTypeToken : TypeToken<VideoRenderStatus>()
