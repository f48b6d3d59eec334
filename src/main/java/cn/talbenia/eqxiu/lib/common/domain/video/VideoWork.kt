/*
 * Holds one video work's fields as a serializable data class and derives a share link and a full
 * cover URL from them on each read; nothing is cached, so changing playCode, code or coverImg
 * changes what the getters return next.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import app.net.ServerUrls
import java.io.Serializable

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments; only
 * the two author fields are read-only.
 */
data class VideoWork(
    var id: Long = 0,
    var userId: String? = null,
    var templateId: Int = 0,
    var coverImg: String? = null,
    var cover: String? = null,
    var title: String? = null,
    var bgm: Any? = null,
    var voiceover: Any? = null,
    var videoDescribe: String? = null,
    var status: Int = 0,
    var isDeleted: Boolean = false,
    var renderFeature: String? = null,
    var videoMaterialStatus: Int = 0,
    var auditStatus: Int = 0,
    var playCode: String? = null,
    var code: String? = null,
    var previewUrl: String? = null,
    var videoDuration: Double = 0.0,
    var renderUseTime: Int = 0,
    var transverse: Boolean = false,
    var userSettings: String? = null,
    var version: Int = 0,
    var sourceId: Any? = null,
    var releaseTime: String? = null,
    var createTime: Long = 0L,
    var previewNoAdvertising: Long = 0,
    var updateTime: Long = 0,
    var pv: Int = 0,
    var renderProgress: Double? = null,
    var resolutionH: Double = 0.0,
    var resolutionW: Double = 0.0,
    var platform: Int = 0,
    var product: Long = 0,
    var mallProductId: Int = -1,
    var adBagSwitch: Boolean = false,
    var vedioTplType: Int? = -1,
    var artistUid: String? = null,
    var realDelTime: Long? = null,
    val authorNickName: String? = null,
    val authorAvatar: String? = null
) : Serializable {

    /**
     * playCode takes precedence: with playCode "abc" the result is videoPlayerUrl + "0/abc", and
     * code is used only when playCode is null.
     */
    val shareUrl: String
        get() = if (playCode != null) {
            ServerUrls.videoPlayerUrl + "0/" + playCode
        } else {
            ServerUrls.videoPlayerUrl + code
        }

    /**
     * Built from coverImg, not cover, and recomputed each time it is read.
     */
    val fullCoverImage: String
        get() = PictureUtil.toFullUrl(coverImg)

    companion object {
        // A fixed ID keeps Java serialization from computing one from the class shape, so adding
        // fields does not by itself break reading earlier serialized instances.
        private const val serialVersionUID = 1L
    }
}
