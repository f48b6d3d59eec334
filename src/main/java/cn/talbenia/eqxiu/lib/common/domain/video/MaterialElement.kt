/*
 * Describes one replaceable element of a video template as a serializable data class, with text
 * and image material types given by the constants. The two transient fields are not written during
 * serialization, and two derived properties read ossUrl and spec.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import android.text.TextUtils
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import java.io.Serializable

/**
 * 视频替换元素
 */
data class MaterialElement(
    var createTime: String? = null,
    var fileName: String? = null,
    var id: Int? = null,
    var materialType: Int? = null,
    var content: String? = null,
    var replaceContent: String? = null,
    var replaceContentName: String? = null,
    var spec: String? = null,
    var updateTime: String? = null,
    var userId: String? = null,
    var videoElementId: Int? = null,
    var videoId: Long? = null,
    var videoSegmentId: Int? = null,
    var videoTemplateId: Int? = null,
    var videoTemplateMaterialId: Int? = null,
    var type: Int? = null,
    var maxLength: Int? = null, // 最大文本长度
    var ossUrl: String? = null,
    var replaceable: Boolean? = null, // 是否可替换
    var sort: Int? = null,// 排序
) : Serializable {

    /**
     * Because the field is transient, it comes back null after Java deserialization, as does
     * videoElement.
     */
    @Transient
    var imageInfo: ImageInfo? = null  // 替换图片对象

    @Transient
    var videoElement: VideoElement? = null

    val originUrl: String
        get() {
            // Cuts ossUrl at its first '?', so "a.jpg?x=1" becomes "a.jpg". A null ossUrl gives an
            // empty string.
            var url: String = ossUrl ?: ""
            for (i in url.indices) {
                if (url[i] == '?') {
                    url = url.substring(0, i)
                    break
                }
            }
            return url
        }

    // 获取图片宽高比
    val specWidthHeightRatio: Float
        get() = try {
            // A spec of "300x150" gives 2.0. A null or malformed spec, or one with no second part,
            // throws an exception, and the ratio falls back to 1.
            val wh = TextUtils.split(spec, "x")
            wh[0].toFloat() / wh[1].toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            1f
        }

    companion object {
        private const val serialVersionUID = 1L

        // 替换文字
        const val MATERIAL_TYPE_TEXT = 1

        // 替换图片
        const val MATERIAL_TYPE_IMAGE = 2
    }
}
