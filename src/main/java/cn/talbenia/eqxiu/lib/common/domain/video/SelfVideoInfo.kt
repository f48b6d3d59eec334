/*
 * Carries the details of one user video: text, cover, preview and local links, pixel size,
 * orientation and duration. Every field has a default, so an empty instance can be filled in
 * later.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

data class SelfVideoInfo(
    var title: String? = null,
    var videoDescribe: String? = null,
    var coverImg: String? = null,
    var previewUrl: String? = null,
    var localVideoUrl: String? = null,
    var height: Int? = null,
    var width: Int? = null,
    /**
     * 视频方向  true 横向 false 纵向
     */
    var transverse: Boolean = false,
    /**
     * 视频总时长
     */
    var videoDuration: Double = 0.0,

    var templateId: Long = 0,
    var id: Long? = null
) : Serializable {

    companion object {
        /**
         * The fixed version id keeps serialized instances readable while the class shape stays
         * compatible.
         */
        private const val serialVersionUID = 1L
    }
}
