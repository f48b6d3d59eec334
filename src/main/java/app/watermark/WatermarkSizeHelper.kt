/*
 * Maps integer component types to fixed dp sizes converted with ViewUtils.dpToPx, and parses pixel
 * strings back to floats. getWidth and createSizedElement use the same width for each type from 0
 * to 7, but only createSizedElement has a case for type 8. Sizes are stored as the string form of
 * the dpToPx result, with no px suffix, and parsePixels reads both that form and values such as
 * "100px".
 */
package app.watermark

import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.RenderConfig

/**
 * 水印尺寸计算工具类
 */
object WatermarkSizeHelper {

    /**
     * 获取指定类型的组件宽度
     * @param type 组件类型
     * @return 组件宽度（像素）
     */
    fun getWidth(type: Int): String {
        // The 245 dp default covers every type outside 0 to 7, including 8, which
        // createSizedElement sizes at 246 dp instead.
        var width = ViewUtils.dpToPx(245).toString()
        when (type) {
            0 -> width = ViewUtils.dpToPx(245).toString()
            1 -> width = ViewUtils.dpToPx(178).toString()
            2 -> width = ViewUtils.dpToPx(174).toString()
            3 -> width = ViewUtils.dpToPx(208).toString()
            4 -> width = ViewUtils.dpToPx(208).toString()
            5 -> width = ViewUtils.dpToPx(233).toString()
            6 -> width = ViewUtils.dpToPx(189).toString()
            7 -> width = ViewUtils.dpToPx(225).toString()
        }
        return width
    }

    /**
     * 创建指定尺寸的元素
     * @param type 组件类型
     * @return 创建的元素
     */
    fun createSizedElement(type: Int): LdElement {
        val ldElement = LdElement()
        ldElement.css = Css()
        ldElement.type = type
        // Each sized element takes a new id from RenderConfig.nextId(), but its left and top are
        // left unset.
        ldElement.id = RenderConfig.nextId()

        // These defaults, 245 by 192 dp, apply to any type outside 0 to 8.
        var mWidth = ViewUtils.dpToPx(245).toString()
        var mHeight = ViewUtils.dpToPx(192).toString()

        when (type) {
            0 -> {
                mWidth = ViewUtils.dpToPx(245).toString()
                mHeight = ViewUtils.dpToPx(108).toString()
            }
            1 -> {
                mWidth = ViewUtils.dpToPx(178).toString()
                mHeight = ViewUtils.dpToPx(108).toString()
            }
            2 -> {
                mWidth = ViewUtils.dpToPx(174).toString()
                mHeight = ViewUtils.dpToPx(152).toString()
            }
            3 -> {
                mWidth = ViewUtils.dpToPx(208).toString()
                mHeight = ViewUtils.dpToPx(154).toString()
            }
            4 -> {
                mWidth = ViewUtils.dpToPx(208).toString()
                mHeight = ViewUtils.dpToPx(188).toString()
            }
            5 -> {
                mWidth = ViewUtils.dpToPx(233).toString()
                mHeight = ViewUtils.dpToPx(159).toString()
            }
            6 -> {
                mWidth = ViewUtils.dpToPx(189).toString()
                mHeight = ViewUtils.dpToPx(155).toString()
            }
            7 -> {
                mWidth = ViewUtils.dpToPx(225).toString()
                mHeight = ViewUtils.dpToPx(192).toString()
            }
            8 -> {
                mWidth = ViewUtils.dpToPx(246).toString()
                mHeight = ViewUtils.dpToPx(100).toString()
            }
        }

        // css was assigned a new Css just above, so both writes reach that object.
        ldElement.css?.width = mWidth
        ldElement.css?.height = mHeight
        return ldElement
    }

    /**
     * 解析像素值字符串为 float 值
     * @param value 像素值字符串（如 "100px"、"50"、"0px"）
     * @return 解析后的 float 值，解析失败时返回 0f
     */
    fun parsePixels(value: String?): Float {
        return try {
            // The value is trimmed, lowercased, stripped of every "px" and then parsed, so " 100PX
            // " becomes 100f and "50" becomes 50f. A null value gives 0f through the elvis
            // operator, and text such as "abc" throws NumberFormatException, which the catch below
            // turns into 0f.
            value?.trim()?.toLowerCase()?.replace("px", "")?.toFloat() ?: 0f
        } catch (e: Exception) {
            0f
        }
    }

}
