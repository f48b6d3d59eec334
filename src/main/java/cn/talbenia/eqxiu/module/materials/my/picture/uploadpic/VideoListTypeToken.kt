package cn.talbenia.eqxiu.module.materials.my.picture.uploadpic

import cn.talbenia.eqxiu.lib.common.domain.VideoBean
import com.google.gson.reflect.TypeToken

/**
 * 视频列表的token
 */
open class VideoListTypeToken : TypeToken<ArrayList<VideoBean>>()
