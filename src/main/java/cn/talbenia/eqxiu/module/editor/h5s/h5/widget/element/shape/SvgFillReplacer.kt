/*
 * Recolours an SVG file by matching fill and stroke colours against each ItemBean's svgFill and
 * swapping in that item's fill. It covers declarations in style and defs children of the root, and
 * in shape elements reached through nested g groups. replaceFillsInSvg parses the file with dom4j
 * and rewrites style text and style attributes in place. Each declaration goes through
 * replaceFillColors, which tries the items in order and uses the first one that changes it. The
 * document is returned as an XML string, or null if anything fails.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape

import android.text.TextUtils

import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ItemBean

import java.io.File
import java.io.StringReader
import java.util.Locale

import org.dom4j.Element
import org.dom4j.io.SAXReader
import org.xml.sax.InputSource

import app.util.Logger

/**
 * 修改形状类元素中fill值
 */
object SvgFillReplacer {

    private val shapeTags = arrayOf("rect", "circle", "ellipse", "line", "polyline", "polygon", "path")

    fun replaceFillsInSvg(
        source: File,
        fillItems: ArrayList<ItemBean>
    ): String? {
        val reader = SAXReader()
        // Every external entity or DTD is resolved to empty input, so parsing never loads anything
        // beyond the file itself.
        reader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
        try {
            val doc = reader.read(source)
            val rewardColorCopy = SerializationUtils.deepCopy(fillItems) as ArrayList<ItemBean?>
            val root = doc.rootElement

            // 1. svg源码中可替换的样式有两种：<defs><style>（或<style>）和标签直写
            val styleNodes = collectStyleNodes(root)
            val shapeNodes = collectShapes(root)

            // 1.1 style 标签内替换
            for (styleNode in styleNodes) {
                // Each content node of a style or defs element is rewritten on its own. An
                // exception in one is logged and leaves that node's text unchanged, because the
                // text is assigned only after the whole loop finishes.
                val styleContentNodes = styleNode.content() ?: continue
                for (styleContentNode in styleContentNodes) {
                    try {
                        val result = StringBuilder()
                        val text = styleContentNode.text
                        var from = 0
                        // Each pass copies the selector text before a brace as it is, then
                        // rebuilds the block's declarations. Example: ".a{FILL:#F00;}" lowercases
                        // to "fill:#f00" plus an empty piece. The empty piece is dropped, so an
                        // item with svgFill "#f00" and fill "#0f0" yields ".a{fill:#0f0;}".
                        var start = text.indexOf('{')
                        do {
                            val end = text.indexOf('}', start)
                            result.append(text.substring(from, start))
                            result.append('{')
                            val styleDefArr = text
                                .substring(start + 1, end)
                                .lowercase(Locale.getDefault()).split(";")
                            for (def in styleDefArr) {
                                // A declaration that matches no item is kept trimmed and
                                // lowercased. Empty pieces, such as the one after a trailing ';',
                                // are dropped.
                                val replaced = replaceFillColors(def, rewardColorCopy) ?: def.trim()
                                if (!TextUtils.isEmpty(replaced)) {
                                    result.append(replaced).append(";")
                                }
                            }
                            result.append('}')
                            from = end + 1
                            start = text.indexOf('{', from)
                        } while (start >= 0)
                        // Text after the last closing brace is appended unchanged.
                        styleContentNode.text = result.append(text.substring(from)).toString()
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }

            // 1.2 标签内直写
            for (el in shapeNodes) {
                // 没有设置样式的元素，浏览器显示为黑色
                val styleAttr = el.attribute("style")
                val classAttr = el.attribute("class")
                val fillAttr = el.attribute("fill")
                var fillAttrValue = fillAttr?.value
                // A shape with no style, class or fill is treated as "#000" so that an item whose
                // svgFill is "#000" can recolour it. The g elements in the list are excluded from
                // this default.
                if (styleAttr == null && classAttr == null && TextUtils.isEmpty(fillAttrValue) && el.name != "g") {
                    fillAttrValue = "#000"
                }
                val styleAttrResult = StringBuilder()

                // 1.2.1 纯fill属性
                val fillAttrValLower = fillAttrValue?.lowercase(Locale.getDefault())
                // When no item matches, nothing is appended.
                replaceFillColors("fill:$fillAttrValLower", rewardColorCopy)?.let {
                    styleAttrResult.append(it).append(";")
                }

                // 1.2.2 纯stroke属性
                val strokeAttr = el.attribute("stroke")
                val strokeAttrValue = strokeAttr?.value
                val strokeAttrValLower = strokeAttrValue?.lowercase(Locale.getDefault())
                replaceFillColors("stroke:$strokeAttrValLower", rewardColorCopy)?.let {
                    styleAttrResult.append(it).append(";")
                }

                // 1.2.3 替换style属性
                if (styleAttr != null && styleAttr.value != null) {
                    // The whole style value is lowercased before matching, including declarations
                    // that do not change.
                    val value = styleAttr.value.lowercase(Locale.getDefault())
                    val styleDefArr = value.split(";")
                    for (s in styleDefArr) {
                        val replaced = replaceFillColors(s, rewardColorCopy) ?: s.trim()
                        if (!TextUtils.isEmpty(replaced)) {
                            styleAttrResult.append(replaced).append(";")
                        }
                    }
                }
                if (styleAttrResult.isNotEmpty()) {
                    // This overwrites any existing style attribute with the rebuilt one. The fill
                    // and stroke attributes stay on the element, but style declarations take
                    // precedence over them when the SVG is rendered.
                    el.addAttribute("style", styleAttrResult.toString())
                }
            }
            return doc.asXML()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun collectStyleNodes(parent: Element): MutableList<Element> {
        val result = mutableListOf<Element>()
        val elementIterator = parent.elementIterator()
        while (elementIterator.hasNext()) {
            val next = elementIterator.next() as Element
            if (next.name == "defs" || next.name == "style") {
                result += next
            }
        }
        return result
    }

    /**
     * Walks recursively through g elements and adds each group itself as well as its shape
     * children. Children of any other element are not visited.
     */
    private fun collectShapes(parent: Element): MutableList<Element> {
        val result = mutableListOf<Element>()
        val elementIterator = parent.elementIterator()
        while (elementIterator.hasNext()) {
            val next = elementIterator.next() as Element
            if ("g" == next.name) {
                result += next
                result += collectShapes(next)
            } else if (isShapeElement(next)) {
                result += next
            }
        }
        return result
    }

    private fun replaceFillColor(def: String, originColor: String?, reward: ItemBean): String {
        var result = def.trim()
        // The text after "fill:" is compared exactly with originColor, which the caller has
        // trimmed and lowercased. Example: "fill: #ff0000" matches svgFill " #FF0000 " and becomes
        // "fill:" plus reward.fill, written in its original case.
        if (result.contains("fill:")) {
            val fillNum = result.substringAfter("fill:").trim()
            if (fillNum == originColor) {
                result = "fill:${reward.fill}"
            }
        }
        if (result.contains("stroke:")) {
            val strokeNum = result.substringAfter("stroke:").trim()
            if (strokeNum == originColor) {
                result = "stroke:${reward.fill}"
            }
        }
        return result
    }

    /**
     * Returns the first result that differs from the trimmed input, so an earlier item wins when
     * several share a colour. Returns null when no item changes the declaration.
     */
    private fun replaceFillColors(def: String, rewards: List<ItemBean?>): String? {
        for (reward in rewards) {
            val originColor = reward?.svgFill?.trim()?.lowercase(Locale.getDefault())
            val replaced = replaceFillColor(def, originColor, reward!!)
            if (replaced != def.trim()) {
                return replaced
            }
        }
        return null
    }

    private fun isShapeElement(el: Element): Boolean {
        val name = el.name
        if (!TextUtils.isEmpty(name)) {
            for (shapeTag in shapeTags) {
                if (name == shapeTag) {
                    return true
                }
            }
        }
        return false
    }

}
