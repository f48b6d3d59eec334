/*
 * Serializable event pairing a required VideoSample with an optional VideoElement;
 * serialVersionUID stays fixed at 1 for stable serialization.
 */
package cn.talbenia.eqxiu.lib.common.event

import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement

import java.io.Serializable

data class EventBusDynamicElement(var videoSample: VideoSample, var videoElement: VideoElement?) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
