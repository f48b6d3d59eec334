/*
 * Serializable event wrapping an optional VideoSample, with its serialVersionUID fixed at 1.
 */
package cn.talbenia.eqxiu.lib.common.event

import cn.talbenia.eqxiu.lib.common.domain.VideoSample

import java.io.Serializable

data class EventBusDynamicBgInfo(var videoSample: VideoSample?) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
