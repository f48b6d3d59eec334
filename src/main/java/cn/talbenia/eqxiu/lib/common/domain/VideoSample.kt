/*
 * Holds one video template record that is serialized with Java serialization and shown as a
 * multi-type list item. The isDownloading and downloadProgress fields are marked @Transient, so
 * serialization skips them and a deserialized copy comes back with false and null. The list item
 * type is decided only by id, and the share link is built from code.
 */
package cn.talbenia.eqxiu.lib.common.domain

import com.chad.library.adapter.base.entity.MultiItemEntity
import app.net.ServerUrls
import java.io.Serializable

/**
 * 视频模板实体
 */
data class VideoSample(
        var bgm: String? = null
        , var coverImg: String? = null
        , var cover: String? = null
        , var id: Long = 0 // 实例ID
        , var productId: Int? = 0 // 产品ID
        , var sourceId: Long = 0 // 模板ID
        , var previewUrl: String? = null
        , var vedioTplType: Int? = -1
        , var renderSetting: ElementRenderSetting? = null
        , var resolutionH: Double = 0.0
        , var resolutionW: Double = 0.0
        , var status: Int = 0
        , var title: String? = null
        , var transverse: Boolean = false
        , var type: Int = 0
        , var previewNoAdvertising: Long = 0
        , var userId: String? = null // 用户ID
        , var vedioTime: Double = 0.0 // 时间秒数
        , var videoDuration: Double = 0.0 // 视频长度
        , var vedioScreen: Int = 1
        , var videoMp4Url: String? = null
        , var videoWebmUrl: String? = null
        , var videoWorksId: Int = 0
        , var videoDescribe: String? = null
        , var labelId: Long? = null
        , var code: String? = null
        , var chargeType: Int? = null
        , var templateId: Int = 0
        , var mallProductId: Int = 0
        , var artistUid: String? = null
        , var auditStatus: Int = 0
        , var views: Int? = 0
        , @Transient var isDownloading: Boolean = false
        , @Transient var downloadProgress: Float? = null) : Serializable, MultiItemEntity {

    companion object {
        /**
         * Keeping this fixed lets older serialized copies still deserialize after the class
         * changes.
         */
        private const val serialVersionUID = 1L

        const val SAMPLE_TYPE_NORMAL = 4

        //ae场景
        const val SAMPLE_TYPE_AE = 1
    }

    /**
     * If code is null, Kotlin string concatenation appends the text "null".
     */
    fun getShareUrl() = ServerUrls.videoPlayerUrl + code

    /**
     * An id of -1 gives item type 0. Any other id gives type 1, including the default of 0.
     */
    override fun getItemType() = if (id == -1L) 0 else 1
}
