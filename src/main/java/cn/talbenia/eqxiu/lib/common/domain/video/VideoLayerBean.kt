/*
 * Bundles one video segment with its elements, a locked scene element, a material list and an
 * integer template type. The companion defines the codes for that type in separate ranges: 1 to 3
 * for template, user and image, the 50s for newer user-video, digital-human and animation kinds,
 * 101 for GIF, and the 200s for effect, decoration and atmosphere layers.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

/**
 * templateType defaults to 3, the same value as TEMPLATE_TYPE_IMAGE, so a bean built with no
 * arguments carries the image-template code. The elements list is a mutable ArrayList, so it can
 * be changed in place.
 */
data class VideoLayerBean(
    /**
     * 新增视频片段
     */
    var segment: Segment? = null,
    /**
     * 视频片段内的所有元素
     */
    var elements: ArrayList<VideoElement>? = null,
    /**
     * 选择锁定的场景的元素
     */
    var videoLike: VideoElement? = null,
    /**
     * 模版类型，默认 3 :普通图片模板
     */
    var templateType: Int = 3,
    /**
     * 视频片段 元素
     */
    var materialList: List<MaterialElement>? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L

        /**
         * 模版视频
         */
        const val TEMPLATE_TYPE_TEMPLATE_VIDEO = 1
        /**
         * Code 101 for GIF sits outside both the low template codes and the 2xx effect codes.
         */
        const val TEMPLATE_TYPE_GIF = 101
        /**
         * 用户视频
         */
        const val TEMPLATE_TYPE_USER_VIDEO = 2

        /**
         * 用户视频  新版本
         */
        const val TEMPLATE_TYPE_USER_VIDEO_NEW = 55
        /**
         * 56 sits next to the newer user-video code 55, and 57 follows for digital humans.
         */
        const val TEMPLATE_TYPE_USER_VIDEO_FROM_TEAM = 56

        /**
         * 数字人
         */
        const val TYPE_DIGITAL_HUMAN = 57

        /**
         * 图片模版
         */
        const val TEMPLATE_TYPE_IMAGE = 3

        /**
         * 文字特效
         */
        const val TEMPLATE_TYPE_TEXT_EFFECT = 201

        /**
         * 图片特效
         */
        const val TEMPLATE_TYPE_IMAGE_EFFECT = 202

        /**
         * 装饰
         */
        const val TEMPLATE_TYPE_DECORATION = 203

        /**
         * 动态氛围
         */
        const val TYPE_DYNAMIC_ATMOSPHERE = 204

        /**
         * 装饰背景块
         */
        const val TYPE_DECORATION_BACKGROUND = 205

        /**
         * 动画文字
         */
        const val TYPE_ANIMATE_TEXT = 52
        /**
         * 动画图片
         */
        const val TYPE_ANIMATE_IMAGE = 53
    }

}
