package cn.talbenia.eqxiu.module.main.video.work

import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import com.google.gson.reflect.TypeToken

/**
 * VideoWork TypeToken
 */
internal class VideoWorkTypeToken : TypeToken<VideoWork>()
