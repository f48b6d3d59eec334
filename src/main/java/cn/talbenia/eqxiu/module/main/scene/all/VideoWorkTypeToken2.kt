/*
 * Gson reads VideoWork from this class's generic superclass at runtime.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

import com.google.gson.reflect.TypeToken

class VideoWorkTypeToken2 : TypeToken<VideoWork>() {

}
