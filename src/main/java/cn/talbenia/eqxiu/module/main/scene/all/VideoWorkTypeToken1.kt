/*
 * Subclassing TypeToken keeps VideoWork available as a runtime Type for Gson.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

import com.google.gson.reflect.TypeToken

class VideoWorkTypeToken1 : TypeToken<VideoWork>() {

}
