/*
 * Subclassing TypeToken keeps the VideoWork type argument readable by Gson at runtime.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

import com.google.gson.reflect.TypeToken

class VideoWorkTokenThree : TypeToken<VideoWork>()
