/*
 * Builds default LdElement watermark widgets, one kind per BatchWaterWidgetType. createElement
 * picks a private builder by widget type. Text and date widgets get a fixed text style and a
 * position offset from RenderConfig values. The three image kinds and the shape get only a neutral
 * border, display and opacity style plus an empty Property. Art text is parsed from an embedded
 * JSON template. Each call returns a new element, and the object keeps no mutable state between
 * calls.
 */
package app.watermark

import app.util.JsonUtils
import util.StringUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.Property
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.RenderConfig
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdDateType
import com.google.gson.reflect.TypeToken
import java.util.Random

/**
 * 水印元素工厂
 * 创建各种类型的水印元素
 */
object WatermarkElementFactory {

    /**
     * 默认艺术字元素JSON
     */
    private const val defaultArtTextJson = """{
                "type": 101,
                "property": {
                "content": "双击编辑文字",
                "fontstylename": "无样式",
                "type": 0,
                "dropShadow": {
                "color": "rgba(0,0,0,0.00)",
                "x": 0,
                "y": 0,
                "blur": 0,
                "transparency": 100,
                "lastTransparency": 100
            },
                "angle": 45,
                "cube": [
                {
                    "size": 0,
                    "color": "#FF2A6A"
                }
                ],
                "stroke": {
                "size": 0,
                "color": "#5D61FF",
                "distance": 0
            },
                "borderRadius": {
                "lt": true,
                "rt": true,
                "lb": true,
                "rb": true,
                "val": 0
            },
                "fontFamilyName": "默认字体",
                "fontStyleImgPath": "//cdn.example/h2/images/default_fontstyle.png"
            },
    "css": {
        "left": "56px",
        "top": "186px",
        "width": "280px",
        "height": "19px",
        "opacity": 1,
        "transform": "rotateZ(0deg)",
        "display": "block",
        "fontFamily": "",
        "fontSize": "36px",
        "fontWeight": "400",
        "fontStyle": "",
        "textAlign": "center",
        "textDecoration": "",
        "lineHeight": 1.2,
        "padding": "4px",
        "color": "#000000",
        "letterSpacing": "0px",
        "backgroundColor": "",
        "borderWidth": "0px",
        "borderStyle": "solid",
        "borderColor": "rgba(255,255,255,1)",
        "cursor": "move",
        "zIndex": 1,
        "border": "1px dashed transparent"
    },
    "id": 193
}"""

    /**
     * 创建水印元素
     *
     * @param widgetType 组件类型
     * @return LdElement 水印元素
     */
    fun createElement(widgetType: BatchWaterWidgetType): LdElement {
        // Text and date widgets share one builder because they differ only in their default
        // content. Any other type yields a bare LdElement with no type, css or property set.
        return when (widgetType) {
            BatchWaterWidgetType.TYPE_TEXT, BatchWaterWidgetType.TYPE_DATE_WIDGET -> createTextElement(widgetType)
            BatchWaterWidgetType.TYPE_IMAGE -> createImageElement()
            BatchWaterWidgetType.TYPE_BG_IMAGE -> createBackgroundImageElement()
            BatchWaterWidgetType.TYPE_NEW_IMAGE -> createNewImageElement()
            BatchWaterWidgetType.TYPE_ART_TEXT -> createArtTextElement()
            // Only the shape branch gets its type value from LdWidgetType rather than
            // BatchWaterWidgetType; see createShapeElement.
            BatchWaterWidgetType.TYPE_SHAPE -> createShapeElement()
            else -> LdElement()
        }
    }

    /**
     * 创建文本元素
     *
     * @param widgetType 组件类型
     * @return LdElement 文本元素
     */
    private fun createTextElement(widgetType: BatchWaterWidgetType): LdElement {
        val ldElement = LdElement()
        // A new Random is made on each call. nextInt(5) returns 0 to 4, so each axis is shifted by
        // 0, 20, 40, 60 or 80 pixels, and repeated calls usually place text widgets at different
        // spots.
        val random = Random()
        // The base value is the margin that centres a box inside the RenderConfig offset, using a
        // width of 280 horizontally and 20 vertically. For example, with offsetX 680 the
        // horizontal base is (680 - 280) / 2 = 200, so left ends up at 200, 220, 240, 260 or
        // 280px.
        val offsetY = ((RenderConfig.offsetY - 20) / 2) + random.nextInt(5) * 20
        val offsetX = ((RenderConfig.offsetX - 280) / 2) + random.nextInt(5) * 20
        ldElement.type = widgetType.value

        // The 280px width below matches the 280 subtracted for offsetX, so changing one without
        // the other moves the text off centre.
        val css = Css().apply {
            borderColor = "rgba(255,255,255,1)"
            borderStyle = "solid"
            borderWidth = "0px"
            color = "#000000"
            display = "block"
            fontFamily = ""
            fontSize = "36px"
            fontStyle = ""
            fontWeight = ""
            letterSpacing = "0px"
            lineHeight = "1.2"
            opacity = 1.0
            padding = "12px"
            textAlign = "center"
            textDecoration = ""
            transform = "rotateZ(0deg)"
            width = "280px"
            height = "19px"
            // Position is written as a pixel string with a px suffix, a form that
            // WatermarkSizeHelper.parsePixels accepts.
            left = "${offsetX}px"
            top = "${offsetY}px"
        }
        ldElement.css = css

        val property = Property().apply {
            when (widgetType) {
                BatchWaterWidgetType.TYPE_DATE_WIDGET -> {
                    // The date default is applied only when the newly built Property has no
                    // content, so any default content Property sets itself is kept. TYPE_TEXT
                    // always gets the fixed placeholder string, which also appears in the art-text
                    // template.
                    if (StringUtils.isEmpty(content)) {
                        content = LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value
                    }
                }
                BatchWaterWidgetType.TYPE_TEXT -> {
                    content = "双击编辑文字"
                }
                else -> { }
            }
            // type is set to 0 for both text and date widgets after the content has been chosen.
            type = 0
        }
        ldElement.property = property

        return ldElement
    }

    /**
     * 创建背景图元素
     *
     * @return LdElement 背景图元素
     */
    private fun createBackgroundImageElement(): LdElement {
        return LdElement().apply {
            // The background, new-image, image and shape builders all set this same neutral style
            // and an empty Property. They leave width, height, left, top and id unset for the
            // caller to fill in.
            type = BatchWaterWidgetType.TYPE_BG_IMAGE.value
            css = Css().apply {
                borderColor = "rgba(255,255,255,1)"
                borderStyle = "solid"
                borderWidth = "0px"
                display = "block"
                opacity = 1.0
                transform = "rotateZ(0deg)"
            }
            property = Property()
        }
    }

    /**
     * 创建新图片元素
     *
     * @return LdElement 图片元素
     */
    private fun createNewImageElement(): LdElement {
        return LdElement().apply {
            type = BatchWaterWidgetType.TYPE_NEW_IMAGE.value
            css = Css().apply {
                borderColor = "rgba(255,255,255,1)"
                borderStyle = "solid"
                borderWidth = "0px"
                display = "block"
                opacity = 1.0
                transform = "rotateZ(0deg)"
            }
            property = Property()
        }
    }

    /**
     * 创建图片元素
     *
     * @return LdElement 图片元素
     */
    private fun createImageElement(): LdElement {
        return LdElement().apply {
            type = BatchWaterWidgetType.TYPE_IMAGE.value
            css = Css().apply {
                borderColor = "rgba(255,255,255,1)"
                borderStyle = "solid"
                borderWidth = "0px"
                display = "block"
                opacity = 1.0
                transform = "rotateZ(0deg)"
            }
            property = Property()
        }
    }


    /**
     * 创建形状元素
     *
     * @return LdElement 形状元素
     */
    private fun createShapeElement(): LdElement {
        return LdElement().apply {
            // This is the only builder whose type value comes from LdWidgetType instead of
            // BatchWaterWidgetType.
            type = LdWidgetType.TYPE_SHAPE.value
            css = Css().apply {
                borderColor = "rgba(255,255,255,1)"
                borderStyle = "solid"
                borderWidth = "0px"
                display = "block"
                opacity = 1.0
                transform = "rotateZ(0deg)"
            }
            property = Property()
        }
    }

    /**
     * 创建艺术字元素
     *
     * @return LdElement 艺术字元素
     */
    fun createArtTextElement(): LdElement {
        // The template is parsed on every call, so each caller gets its own instance with the
        // template's fixed left, top, angle and id 193. The !! turns a null parse result into a
        // NullPointerException instead of returning null.
        val ldElement: LdElement = JsonUtils.fromJsonType<LdElement>(defaultArtTextJson, object : TypeToken<LdElement>() {}.type)!!
        return ldElement
    }
}
