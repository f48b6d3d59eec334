/*
 * Holds one element's persisted css, id, property and type, plus @Transient fields (image info,
 * video path, crop box, start scale and offset) that Java serialization skips, so they come back
 * as null or zero after a round trip. The predicates classify the element by its type code or its
 * style properties.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import android.text.TextUtils
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import java.io.Serializable

/**
 * 乐读元素
 */
data class LdElement(
    var css: Css? = null,
    var id: Long = 0,
    var property: Property? = null,
    var type: Int = 0,
    /*图片资源描述*/
    @Transient
    var imageInfo: ImageInfo? = null,
    @Transient
    var videoPath: String? = null,
    @Transient
    var isMute: Boolean = false,
    @Transient
    var duration: Int? = null,
    @Transient
    var imageWidth: Int = 0,
    @Transient
    var imageHeight: Int = 0,
    /*图片裁剪TopX*/
    @Transient
    var cX: Int = 0,
    /*图片裁剪TopY*/
    @Transient
    var cY: Int = 0,
    @Transient
    var cWidth: Int = 0,
    @Transient
    var cHeight: Int = 0,

    @Transient
    var startingScale: Float? = null,
    @Transient
    var startX: Float? = null,
    @Transient
    var startY: Float? = null
) : Serializable {
    /**
     * 是否为美术字文本
     */
    fun isArtText(): Boolean {
        // Vertical text counts as art text before property is checked, so it is true even when
        // property is null.
        if (isVerticalText()) {
            return true
        }
        property?.run {
            // Any one feature is enough. A missing cube or stroke size counts as 0f, so only a
            // positive value matches.
            return gradient != null || shake != null || chartlet != null ||
                !TextUtils.isEmpty(backgroundImage) ||
                (cube != null && cube!!.isNotEmpty() && (cube!![0].size ?: 0f) > 0) ||
                stroke?.size ?: 0f > 0 || stroke?.distance ?: 0f > 0
        }
        // Reached only when property is null.
        return false
    }

    /**
     * 是否为垂直文本
     */
    fun isVerticalText(): Boolean {
        // A writingMode such as "vertical-rl" matches. A null css or writingMode gives false.
        return css?.writingMode?.startsWith("vertical") ?: false
    }

    /**
     * 是否有视频元素
     */
    fun hasVideo(): Boolean {
        // Only presence is checked, so an empty path still counts as video.
        return videoPath != null
    }

    /**
     * 是否是可以渐变色化的美术字
     */
    fun isArtGradientText(): Boolean {
        // This is stricter than isArtText, which needs only a non-null gradient.
        return property?.gradient?.colors != null
    }

    /**
     * 是否为图形类元素
     */
    fun isShapeLikeWidget(): Boolean {
        return this.type == LdWidgetType.TYPE_SHAPE.value
    }

    /**
     * 是否为图片类元素
     */
    fun isImageLikeWidget(): Boolean {
        // Shape types count here too, so a shape passes both this check and isShapeLikeWidget.
        return this.type == LdWidgetType.TYPE_IMAGE.value || this.type == LdWidgetType.TYPE_SHAPE.value
    }

    /**
     * 是否为文本类元素
     */
    fun isTextWidget(): Boolean {
        return this.type == LdWidgetType.TYPE_TEXT.value || this.type == LdWidgetType.TYPE_DATE_WIDGET.value || this.type == LdWidgetType.TYPE_ART_TEXT.value
    }

    companion object {
        /**
         * The fixed value lets Java deserialization accept existing streams when members change.
         */
        private const val serialVersionUID = 1L
    }
}
