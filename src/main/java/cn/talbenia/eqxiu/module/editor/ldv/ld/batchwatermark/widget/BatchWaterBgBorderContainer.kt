/*
 * Draws the background fill, border and rounded clip for an element whose data comes from an
 * LdElement. The base container calls the overridden getters. Setting ldElement invalidates the
 * view, so the next draw reads those getters again. Colors fall back to transparent when the css
 * string is null or empty. Radius and width default to "0px", and both are multiplied by
 * RenderConfig.scale.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import util.ColorUtils
import app.watermark.WatermarkSizeHelper
import cn.talbenia.eqxiu.lib.base.widget.BaseBgBorderContainer
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.RenderConfig

/**
 * @Description: 显示背景 & 边框
 */
class BatchWaterBgBorderContainer : BaseBgBorderContainer {

    var ldElement: LdElement? = null
        set(value) {
            field = value
            // Without this invalidate, a new element would only show after some other redraw,
            // because the getters are read during drawing.
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A null or empty css color means no fill. Any other string is passed to
     * ColorUtils.parseColor.
     */
    override fun getBackgroundColor() = if (ldElement?.css?.backgroundColor.isNullOrEmpty()) {
        Color.TRANSPARENT
    } else {
        ColorUtils.parseColor(ldElement?.css?.backgroundColor)
    }

    /**
     * The border color uses the same rule: a null or empty string gives transparent, so no visible
     * border is drawn.
     */
    override fun getBorderColor() = if (ldElement?.css?.borderColor.isNullOrEmpty()) {
        Color.TRANSPARENT
    } else {
        ColorUtils.parseColor(ldElement?.css?.borderColor)
    }

    /**
     * 边框圆角半径
     */
    override fun getBorderRadius() = (WatermarkSizeHelper.parsePixels(ldElement?.property?.borderRadius?.`val` ?: "0px")
            * RenderConfig.scale).toFloat()

    /**
     * The width is the parsed pixel value times the global scale. For example, if parsePixels
     * yields 2 and the scale is 1.5, the border is 3f wide.
     */
    override fun getBorderWidth() = (WatermarkSizeHelper.parsePixels(ldElement?.css?.borderWidth ?: "0px") *
            RenderConfig.scale).toFloat()

    /**
     * 按各角是否启用圆角生成裁剪路径
     */
    override fun getClipPath(): Path {
        // A corner is rounded only when its flag is true. A null flag, or a null borderRadius,
        // leaves that corner square at 0.
        val p = Path()
        var lt = 0f
        var lb = 0f
        var rt = 0f
        var rb = 0f
        ldElement?.property?.borderRadius?.let {
            if (it.lt == true) {
                lt = getBorderRadius()
            }
            if (it.lb == true) {
                lb = getBorderRadius()
            }
            if (it.rt == true) {
                rt = getBorderRadius()
            }
            if (it.rb == true) {
                rb = getBorderRadius()
            }
        }
        // The radii array holds x and y pairs in Android's order: top-left, top-right,
        // bottom-right, bottom-left. The rect uses the measured size, so before measure it is 0 by
        // 0.
        p.addRoundRect(
            RectF(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat()
            ), floatArrayOf(lt, lt, rt, rt, rb, rb, lb, lb), Path.Direction.CW
        )
        return p
    }
}
