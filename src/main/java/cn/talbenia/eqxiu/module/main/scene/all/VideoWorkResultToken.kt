/*
 * Gson type token for a ResultBean whose third type argument is VideoWork, used by loadVideoWork
 * to parse its replies.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

import com.google.gson.reflect.TypeToken

class VideoWorkResultToken : TypeToken<ResultBean<*, *, VideoWork>>()
