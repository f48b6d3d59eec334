package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement

import java.io.Serializable

/**
 * type holds LAYER_TYPE_IMAGE or LAYER_TYPE_VIDEO; a new layer is an image layer by default.
 */
data class JigsawVideoLayerBean(
    var elements: ArrayList<LdElement>? = null,// 元素列表
    var ldVideoElement: LdElement? = null,
    var type: Int = LAYER_TYPE_IMAGE,                      // 类型，0图片，1视频
    var left: Int = 0,
    var top: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var cX: Int = 0,
    var cY: Int = 0,
    var cWidth: Int = 0,
    var cHeight: Int = 0,
    var path: String? = null,
    var duration: Int? = null,
    var audioPath: String? = null
) : Serializable {

    companion object {
        /**
         * Fixed so serialized layers stay readable after the class changes.
         */
        private const val serialVersionUID = 1L
        const val LAYER_TYPE_IMAGE = 0      // 类型：图片图层
        const val LAYER_TYPE_VIDEO = 1      // 类型：视频图层
    }
}
