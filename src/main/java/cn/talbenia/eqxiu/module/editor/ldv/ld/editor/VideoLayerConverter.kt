/*
 * Splits a page's elements into an ordered list of JigsawVideoLayerBean layers, keeping the
 * original stacking order.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import app.editor.EditorState
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawVideoLayerBean

object VideoLayerConverter {

    // Each video element becomes its own layer (type 1); consecutive non-video
    // elements are collected into a shared layer (type 0).
    fun buildVideoLayers(ldElements: ArrayList<LdElement>): ArrayList<JigsawVideoLayerBean> {
        // Non-video elements build up in unit until a video element or the end of the list flushes
        // them into a layer.
        val layerVideo = ArrayList<JigsawVideoLayerBean>()
        val unit = ArrayList<LdElement>()
        for ((index, ldElement) in ldElements.withIndex()) {
            if (ldElement != null) {
                if (ldElement.type == LdWidgetType.TYPE_VIDEO.value) {
                    if (unit.size > 0) {
                        val layerBean = JigsawVideoLayerBean()
                        // unit is copied into a new list, because clearing unit afterwards would
                        // otherwise empty the layer's list too.
                        val ldElemets: ArrayList<LdElement> = arrayListOf()
                        ldElemets.addAll(unit)
                        layerBean.elements = ldElemets
                        layerBean.type = JigsawVideoLayerBean.LAYER_TYPE_IMAGE
                        layerVideo.add(layerBean)
                        unit.clear()
                    }
                    val layerBean = JigsawVideoLayerBean()
                    layerBean.ldVideoElement = ldElement
                    layerBean.type = JigsawVideoLayerBean.LAYER_TYPE_VIDEO

                    layerBean.path = ldElement.property?.localVideoPath
                    // The duration is multiplied by 1000 and truncated. For example, 2.5f gives
                    // 2500, and a missing property gives 0.
                    layerBean.duration = (1000 * (ldElement.property?.videoDuration ?: 0f)).toInt()

                    // Each css length is parsed, multiplied by EditorState.scaleValue and
                    // truncated. For example, a parsed width of 320 with scaleValue 0.5 gives 160.
                    layerBean.width = (NumberParser.parsePixels(ldElement.css?.width) * EditorState.scaleValue).toInt()
                    layerBean.height = (NumberParser.parsePixels(ldElement.css?.height) * EditorState.scaleValue).toInt()
                    layerBean.left = (NumberParser.parsePixels(ldElement.css?.left) * EditorState.scaleValue).toInt()
                    layerBean.top = (NumberParser.parsePixels(ldElement.css?.top) * EditorState.scaleValue).toInt()

                    layerBean.cX = ldElement.cX
                    layerBean.cY = ldElement.cY
                    layerBean.cWidth = ldElement.cWidth
                    layerBean.cHeight = ldElement.cHeight
                    layerVideo.add(layerBean)
                } else {
                    unit.add(ldElement)
                }
            }

            // The final flush happens inside the loop at the last index. An empty input never
            // enters the loop and returns an empty list. For example, [image, image, video, text]
            // gives an image layer with 2 elements, a video layer, then an image layer with 1
            // element.
            if (index == ldElements.size - 1) {
                if (unit.size > 0) {
                    val layerBean = JigsawVideoLayerBean()
                    val ldElemets: ArrayList<LdElement> = arrayListOf()
                    ldElemets.addAll(unit)
                    layerBean.elements = ldElemets
                    layerBean.type = JigsawVideoLayerBean.LAYER_TYPE_IMAGE
                    layerVideo.add(layerBean)
                }
            }
        }
        return layerVideo
    }

}
