/*
 * Serializable description of one video style as it comes from the style list, defaulting to a 3.0
 * play time and the page mode "none".
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.oneclick

import cn.talbenia.eqxiu.lib.common.domain.Music
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import java.io.Serializable

data class VideoStyle(
    var id: Long = 0,
    val title: String? = null,
    val cover: String? = null,
    val pagePlayTime: Double = 3.0,
    val pageMode: String? = "none",
    val audioProd: Music? = null,
    val pageEffectProd: VideoSample? = null,
) : Serializable {
    companion object {

        private const val serialVersionUID = 1L
    }
}
