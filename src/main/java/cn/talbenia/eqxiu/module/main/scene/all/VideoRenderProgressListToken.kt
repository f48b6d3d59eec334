/*
 * Gson type token for List<VideoRenderProgress>, used by loadVideoProgress to parse the list
 * field.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress

import com.google.gson.reflect.TypeToken

class VideoRenderProgressListToken : TypeToken<List<VideoRenderProgress>>()
