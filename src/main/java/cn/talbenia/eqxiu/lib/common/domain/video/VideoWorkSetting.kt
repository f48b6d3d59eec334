/*
 * Holds a video work's settings as a mutable, serializable data class; every property has a
 * default, so an instance can be built with no arguments and filled in later, and the voice value
 * it holds is serializable too.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable
import java.util.ArrayList

data class VideoWorkSetting(
    var coverImg: String? = null,
    var elementList: ArrayList<VideoElement>? = null,
    var haveChange: Boolean = false,
    var id: String? = null,
    var oriPlaySpeed: Double = 0.0,
    var playSpeed: Double = 0.0,
    var renderSetting: RenderSetting? = null,
    var resolutionH: Int = 0,
    var resolutionW: Int = 0,
    var segmentId: Int = 0,
    var templateType: Int = 0,
    var title: String? = null,
    var uuid: String? = null,
    var videoDuration: Double = 0.0,
    var voice: Voice? = null,
    var voiceLoop: Boolean? = null
) : Serializable {
    companion object {
        /**
         * A fixed serial version keeps Java deserialization from rejecting stored instances over a
         * computed version mismatch after fields change.
         */
        private const val serialVersionUID = 1L
    }
}
