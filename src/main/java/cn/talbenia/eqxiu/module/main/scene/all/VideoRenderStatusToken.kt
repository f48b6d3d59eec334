/*
 * Gson type token for VideoRenderStatus, used by loadRenderStatus to parse the obj field.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus

import com.google.gson.reflect.TypeToken

class VideoRenderStatusToken : TypeToken<VideoRenderStatus>()
