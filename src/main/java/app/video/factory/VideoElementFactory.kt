/*
 * Builds new VideoElement instances with default layout and styling for a chosen widget type. Text
 * elements are filled in directly, and art text comes from parsing a JSON template with
 * VideoElementTypeToken. The video types share one builder, and any other type gets a bare
 * VideoElement. Text and art-text positions come from LayoutMetrics with a random vertical offset,
 * so repeated inserts tend not to land in the same spot.
 */
package app.video.factory

import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import metrics.LayoutMetrics
import app.util.JsonUtils
import java.util.Random
import java.util.UUID

object VideoElementFactory {

    private fun createArtTextElement(): VideoElement {
        val containerWidth = LayoutMetrics.getCanvasHeight() - 20
        // Worked example: a canvas height of 620 gives containerWidth 600. The random step is 0 to
        // 4, so top is 300, 320, 340, 360 or 380.
        val top = containerWidth / 2 + Random().nextInt(5) * 20
        // The width is the screen width in density units minus 30 on each side, matching left
        // 30.0, so 360 gives 300. Each call gets a fresh uuid.
        val json = """
            {
                  "uuid": "${UUID.randomUUID()}",
                  "layerName": "艺术字1",
                  "lock": false,
                  "type": 1001,
                  "content": "双击编辑文字",
                  "width": ${LayoutMetrics.getScreenWidth() / LayoutMetrics.getDensity() - 30 * 2},
                  "height": 48,
                  "left": 30.0,
                  "rotate": 0,
                  "padding": 0,
                  "fontFamily": "",
                  "fontSize": 32,
                  "color": "#00000000",
                  "borderColor": "rgba(0,0,0,1)",
                  "borderStyle": "unset",
                  "borderWidth": 0,
                  "textAlign": "center",
                  "textAlignLast": "center",
                  "lineHeight": 1.5,
                  "letterSpacing": 0,
                  "fontStyle": "normal",
                  "textDecoration": "none",
                  "fontWeight": "normal",
                  "top": $top,
                  "artJson": {
                  }
                }
        """.trimIndent()
        // The !! makes a failed parse of the template throw instead of returning null.
        return JsonUtils.fromJsonType<VideoElement>(json, VideoElementTypeToken().type)!!
    }

    private fun createTextElement(): VideoElement {
        val containerWidth = LayoutMetrics.getCanvasHeight() - 20
        val top = containerWidth / 2 + Random().nextInt(5) * 20
        return VideoElement().apply {
            layerName = VideoWidgetType.TYPE_TEXT.title
            type = VideoWidgetType.TYPE_TEXT.value
            content = "双击编辑文字"
            left = 20.0
            // This uses the same sizing as art text, but with a margin of 20 on each side to match
            // left 20.0, so 360 gives 320.
            width = (LayoutMetrics.getScreenWidth() / LayoutMetrics.getDensity() - 40).toDouble()
            height = 30.0
            fontSize = 18.0
            color = "rgba(0,0,0,1)"
            borderColor = "rgba(51, 51, 51, 1)"
            borderStyle = "solid"
            textAlign = "center"
            lineHeight = 1.5
            letterSpacing = 0.0
            fontStyle = "normal"
            textDecoration = "none"
            fontWeight = "normal"
            this.top = top.toDouble()
        }
    }

    private fun createVideoElement(type: VideoWidgetType): VideoElement {
        return VideoElement().apply {
            layerName = "视频"
            this.type = type.value
            backgroundColor = "rgba(0, 0, 0, 0)"
            borderColor = "rgba(51, 51, 51, 1)"
            borderStyle = "solid"
        }
    }

    fun createElement(widgetType: VideoWidgetType): VideoElement {
        return when (widgetType) {
            VideoWidgetType.TYPE_TEXT -> createTextElement()
            VideoWidgetType.TYPE_ART_TEXT -> createArtTextElement()
            VideoWidgetType.TYPE_VIDEO, VideoWidgetType.TYPE_USER_VIDEO, VideoWidgetType.TYPE_USER_VIDEO_NEW -> createVideoElement(widgetType)
            else -> VideoElement()
        }
    }
}
