/*
 * A Serializable data class of optional playback and audio settings. Every field defaults to null,
 * so an unset field stays null rather than zero or false.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable
import java.util.ArrayList

data class ElementRenderSetting(
    var endTime: Double? = null, //播放结束时间
    var startTime: Double? = null,  //播放开始时间
    var loop: Boolean? = null, //循环播放
    var animations: ArrayList<SegmentAnimation>? = null,// 动画组合
    var volume: Int? = null,
    var customDuration: Boolean? = null,
    var bgmVolume: Int? = null,
    var voiceover: String? = null,
    var voiceoverLoop: Boolean? = null,
    var voiceoverVolume: Int? = null,
    var renderFeature: String? = null,
) : Serializable {
    companion object {
        /**
         * With this fixed id, adding a field does not by itself make older serialized instances
         * fail to read.
         */
        private const val serialVersionUID = 1L
    }
}
