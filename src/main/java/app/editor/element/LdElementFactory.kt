/*
 * Builds default editor data: a work with one page, a page with a three-layer background, and new
 * elements for each widget type. Every element takes its id from nextId, which advances the shared
 * EditorState.timestamp, so ids keep rising across all factory calls. Text, date and QR code
 * elements are placed from EditorState.pageWidth and pageHeight, so those must hold the current
 * page size before such elements are built. The art text element is parsed from the fixed
 * sampleElementJson instead, and keeps that template's own position and style.
 */
package app.editor.element

import app.editor.EditorState
import app.util.JsonUtils
import util.StringUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.Background
import cn.talbenia.eqxiu.lib.common.domain.ld.Bottom
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.Middle
import cn.talbenia.eqxiu.lib.common.domain.ld.Properties
import cn.talbenia.eqxiu.lib.common.domain.ld.Property
import cn.talbenia.eqxiu.lib.common.domain.ld.Top
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdDateType
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Random

object LdElementFactory {

    /**
     * Template for art text elements. Its id 193 is always replaced by createArtTextElement, while
     * its type, property and css are kept, including the fixed 56px left and 186px top.
     */
    private val sampleElementJson = """{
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
                "fontStyleImgPath": "//assets.example/h2/images/default_fontstyle.png"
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
     * Increments the shared counter before reading it, so the returned id never equals the
     * previous value. For example, a timestamp of 1000 yields 1001, then 1002 on the next call.
     */
    fun nextId(): Long {
        EditorState.timestamp = EditorState.timestamp + 1L
        return EditorState.timestamp
    }

    /**
     * Builds a 640 by 1080 work holding a single page made with printId 0.
     */
    fun createWork(): QuadeVik {
        val work = QuadeVik()
        work.width = 640
        work.height = 1080
        val pages = ArrayList<LdPage>()
        val page = createPage(0)
        // The ?. chains reach every level here, because createPage and createBackground always
        // fill properties, background and middle. This changes the middle layer from
        // createMiddle's type 0 and size 0.2 to type 1 and size 1.0.
        page.properties?.apply {
            background?.apply {
                middle?.apply {
                    type = 1
                    size = 1.0
                }
            }
        }
        pages.add(page)
        work.pages = pages
        return work
    }

    fun createPage(printId: Long): LdPage {
        val page = LdPage()
        // Every page built here gets id 1, sort 1, version 1 and an empty, mutable element list.
        // Only printId comes from the caller.
        page.id = 1L
        page.printId = printId
        page.elements = ArrayList()
        page.sort = 1
        page.version = 1
        page.properties = Properties().also {
            it.background = createBackground()
        }
        return page
    }

    fun createBackground(): Background {
        val background = Background()
        background.bottom = createBottom()
        background.middle = createMiddle();
        background.top = createTop()
        return background
    }

    fun createBottom(): Bottom {
        val bottom = Bottom()
        bottom.color = "#ffffff"
        bottom.colors = arrayListOf("", "")
        bottom.rotate = 0
        bottom.type = 0
        return bottom
    }

    fun createMiddle(): Middle {
        val middle = Middle()
        middle.opacity = 1.0
        middle.size = 0.2
        middle.src = ""
        middle.type = 0
        return middle
    }

    fun createTop(): Top {
        val top = Top()
        top.color = ""
        top.colors = arrayListOf("", "")
        top.opacity = 0.4
        top.rotate = 0
        top.type = 0
        return top
    }

    fun createElement(widgetType: LdWidgetType): LdElement {
        // Text and date widgets share one builder that branches on the type inside it. Any other
        // type, including ones without a case here, yields a blank element with only an id and no
        // type, css or property.
        val element = when (widgetType) {
            LdWidgetType.TYPE_ART_TEXT -> createArtTextElement()
            LdWidgetType.TYPE_TEXT,
            LdWidgetType.TYPE_DATE_WIDGET -> createTextElement(widgetType)
            LdWidgetType.TYPE_IMAGE -> createImageElement()
            LdWidgetType.TYPE_QR_CODE -> createQrCodeElement()
            LdWidgetType.TYPE_SHAPE -> createShapeElement()
            else -> createBlankElement()
        }
        return element
    }

    /**
     * Base of every element builder except the art text one, which sets its id itself after
     * parsing.
     */
    private fun createBlankElement(): LdElement {
        val element = LdElement()
        element.id = nextId()
        return element
    }

    private fun createQrCodeElement(): LdElement {
        val element = createBlankElement()
        val elementHeight = 356
        val elementWidth = 356
        // Centres a 356 by 356 box on the page. With a 640 by 1080 page, left is (640 - 356) / 2 =
        // 142 and top is (1080 - 356) / 2 = 362.
        val left = (EditorState.pageWidth - elementWidth) / 2
        val top = (EditorState.pageHeight - elementHeight) / 2
        element.type = LdWidgetType.TYPE_QR_CODE.value
        element.css = Css().also {
            it.backgroundColor = "rgba(255,255,255,1)"
            it.borderColor = "rgba(255,255,255,1)"
            it.borderStyle = "solid"
            it.borderWidth = "0px"
            it.display = "block"
            it.opacity = 1.0
            it.transform = "rotateZ(0deg)"
            it.height = "${elementHeight}px"
            it.width = "${elementWidth}px"
            it.top = "${top}px"
            it.left = "${left}px"
        }
        element.property = Property().also {
            it.backgroundColor = "#ffffff"
            it.foregroundColor = "#000000"
            it.type = 1
        }
        return element
    }

    /**
     * Shape elements get only border, display, opacity and rotation styles. No size or position is
     * set, and the property is left empty.
     */
    private fun createShapeElement(): LdElement {
        val element = createBlankElement()
        element.type = LdWidgetType.TYPE_SHAPE.value
        element.css = Css().also {
            it.borderColor = "rgba(255,255,255,1)"
            it.borderStyle = "solid"
            it.borderWidth = "0px"
            it.display = "block"
            it.opacity = 1.0
            it.transform = "rotateZ(0deg)"
        }
        element.property = Property()
        return element
    }

    private fun createTextElement(type: LdWidgetType): LdElement {
        val element = createBlankElement()
        val random = Random()
        // Centres a box taken as 280 wide and 20 high, then shifts it down and right by 0, 20, 40,
        // 60 or 80 px, each axis picked separately, so repeated inserts seldom land on the same
        // spot. On a 640 by 1080 page, top is 530 plus its shift and left is 180 plus its shift.
        val top = ((EditorState.pageHeight - 20) / 2) + random.nextInt(5) * 20
        val left = ((EditorState.pageWidth - 280) / 2) + random.nextInt(5) * 20
        element.type = type.value
        element.css = Css().also {
            it.borderColor = "rgba(255,255,255,1)"
            it.borderStyle = "solid"
            it.borderWidth = "0px"
            it.color = "#000000"
            it.display = "block"
            it.fontFamily = ""
            it.fontSize = "36px"
            it.fontStyle = ""
            it.fontWeight = ""
            it.letterSpacing = "0px"
            it.lineHeight = "1.2"
            it.opacity = 1.0
            it.padding = "12px"
            it.textAlign = "center"
            it.textDecoration = ""
            it.transform = "rotateZ(0deg)"
            it.width = "280px"
            it.height = "19px"
            it.left = "${left}px"
            it.top = "${top}px"
        }
        element.property = Property().also {
            // Date widgets keep any content already present and otherwise default to the
            // year-month-day format value. Text widgets always get the fixed placeholder text.
            // Property type ends as 0 in both cases.
            when (type) {
                LdWidgetType.TYPE_DATE_WIDGET -> {
                    if (StringUtils.isEmpty(it.content)) {
                        it.content = LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value
                    }
                }
                LdWidgetType.TYPE_TEXT -> {
                    it.content = "双击编辑文字"
                }
                else -> {}
            }
            it.type = 0
        }
        return element
    }


    /**
     * 创建艺术字
     */
    fun createArtTextElement(): LdElement {
        // Parses the template anew on each call, so every art text element is a separate object
        // and edits to one never reach the template. The cast assumes parsing returns an
        // LdElement.
        val element = JsonUtils.parse(sampleElementJson, LdElementType().type) as LdElement
        element.id = nextId()
        return element
    }

    /**
     * 创建图片
     */
    fun createImageElement(): LdElement {
        // Like shapes, image elements carry only base styles and an empty property. No size,
        // position or source is set here.
        val element = createBlankElement()
        element.type = LdWidgetType.TYPE_IMAGE.value
        element.css = Css().also {
            it.borderColor = "rgba(255,255,255,1)"
            it.borderStyle = "solid"
            it.borderWidth = "0px"
            it.display = "block"
            it.opacity = 1.0
            it.transform = "rotateZ(0deg)"
        }
        element.property = Property()
        return element
    }

    /**
     * Supplies the LdElement type to JsonUtils.parse for the art text template.
     */
    class LdElementType : TypeToken<LdElement>()
}
