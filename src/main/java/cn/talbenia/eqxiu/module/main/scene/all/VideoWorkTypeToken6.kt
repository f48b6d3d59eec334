/*
 * Keeps VideoWork's type argument at runtime for Gson through subclassing.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

import com.google.gson.reflect.TypeToken

class VideoWorkTypeToken6 : TypeToken<VideoWork>() {

}
