/*
 * Holds one video render job's status as an immutable, Serializable value; every property has a
 * default so any subset can be supplied, and most are typed Any? so their contents go unchecked.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

data class VideoRenderStatusDetail(
    val createTime: Any? = null,
    val finishTime: Any? = null,
    val firstImgUrl: Any? = null,
    val id: Int? = null,
    val message: Any? = null,
    val messageDetail: Any? = null,
    val platform: Any? = null,
    val renderFeature: Any? = null,
    val renderProgress: Double = 0.0,
    val renderUseTime: Any? = null,
    val resolutionH: Any? = null,
    val resolutionW: Any? = null,
    val status: Int = 0,
    val url: String? = null,
    val userId: Any? = null,
    val version: Any? = null,
    val videoDuration: Any? = null,
    val videoId: Int? = null,
    val videoQuality: Any? = null
) : Serializable {
    companion object {
        /**
         * Fixed version stamp that Java serialization compares when reading objects back.
         */
        private const val serialVersionUID = 1L
    }
}
