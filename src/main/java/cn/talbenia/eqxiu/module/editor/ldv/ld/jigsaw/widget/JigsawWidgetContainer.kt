/*
 * Draws the background, border and rounded clip of one jigsaw element, all read from the element's
 * CSS and property values. Sizes are parsed from pixel strings and scaled by
 * JigsawConfig.borderScale. The inherited border and background drawing calls the getters here for
 * colours, widths and the clip path. A selection overlay is painted over the children in
 * onDrawForeground, as a stroke for text elements and a translucent fill for the rest. Assigning
 * ldElement triggers a redraw.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import util.ColorUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.widget.BaseBgBorderContainer
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawConfig

class JigsawWidgetContainer(context: Context, attrs: AttributeSet?) :
    BaseBgBorderContainer(context, attrs) {

    var ldElement: LdElement? = null
        set(value) {
            field = value
            invalidate()
        }

    private var selected = false

    /**
     * postInvalidate schedules a redraw, so the new state shows without waiting for another
     * change.
     */
    fun setWidgetSelected(selected: Boolean) {
        this.selected = selected
        postInvalidate()
    }

    /**
     * Only the flag changes; the overlay updates at the next redraw.
     */
    fun setSelectedStatus(status: Boolean) {
        selected = status
    }

    private val fillPaint = Paint().apply {
        color = Color.parseColor("#331593FF")
        isAntiAlias = true
        strokeWidth = Companion.strokeWidth
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint().apply {
        color = Color.parseColor("#FF5A89")
        isAntiAlias = true
        strokeWidth = Companion.strokeWidth
        style = Paint.Style.STROKE
    }

    init {
        // ViewGroups skip their own drawing by default, and without this the border and the
        // selection overlay would never be drawn.
        setWillNotDraw(false)
    }

    override fun getBackgroundColor(): Int {
        return if (ldElement?.css?.backgroundColor.isNullOrEmpty()) {
            Color.TRANSPARENT
        } else {
            ColorUtils.parseColor(ldElement?.css?.backgroundColor)
        }
    }

    override fun getBorderColor(): Int {
        return if (ldElement?.css?.borderColor.isNullOrEmpty()) Color.TRANSPARENT else ColorUtils.parseColor(
            ldElement?.css?.borderColor
        )
    }

    override fun getBorderRadius(): Float {
        // Video elements always get square corners.
        if (ldElement?.videoPath != null) return 0f
        // A value of "12px" with a borderScale of 0.5 gives 6f, and a missing radius gives 0.
        return NumberParser.instance.parsePixels(
            ldElement?.property?.borderRadius?.`val` ?: "0px"
        ) * JigsawConfig.borderScale.toFloat()
    }

    override fun getBorderWidth(): Float {
        return NumberParser.instance.parsePixels(
            ldElement?.css?.borderWidth ?: "0px"
        ) * JigsawConfig.borderScale.toFloat()
    }

    /**
     * addRoundRect takes x and y radius pairs for top-left, top-right, bottom-right and
     * bottom-left. Corners whose flag is not true stay at 0, and with no borderRadius the path is
     * a plain rectangle.
     */
    override fun getClipPath(): Path {
        val path = Path()
        val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        val radii = arrayListOf(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F)
        ldElement?.property?.borderRadius?.let {
            val leftTop = if (it.lt == true) getBorderRadius() else 0F
            radii[0] = leftTop
            radii[1] = leftTop
            val rightTop = if (it.rt == true) getBorderRadius() else 0F
            radii[2] = rightTop
            radii[3] = rightTop
            val rightBottom = if (it.rb == true) getBorderRadius() else 0F
            radii[4] = rightBottom
            radii[5] = rightBottom
            val leftBottom = if (it.lb == true) getBorderRadius() else 0F
            radii[6] = leftBottom
            radii[7] = leftBottom
        }
        path.addRoundRect(rectF, radii.toFloatArray(), Path.Direction.CW)
        return path
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        if (selected) {
            val borderPaint = if (ldElement?.type == LdWidgetType.TYPE_TEXT.value) {
                strokePaint
            } else {
                fillPaint
            }
            canvas?.let {
                drawFullRect(it, borderPaint)
            }
        }
    }

    override fun drawBorder(canvas: Canvas, paint: Paint) {
        if (getBorderWidth() <= 0) {
            return
        }
        paint.color = getBorderColor()
        // The stroke is centred on the view's edge, so only its inner half, the border width
        // itself, lands inside the view.
        paint.strokeWidth = getBorderWidth() * 2
        val rectF = RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRect(rectF, paint)
        // The curved outline is added only when the radius exceeds the border width. With a width
        // of 2 and a radius of 6 the path is drawn, but with a radius of 2 only the rectangle is.
        if (getBorderRadius() > getBorderWidth()) {
            val clipPath = getClipPath()
            canvas.drawPath(clipPath, paint)
        }
    }

    private fun drawFullRect(canvas: Canvas, paint: Paint) {
        canvas.drawRect(RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()), paint)
    }

    companion object {
        /**
         * 2dp converted to pixels once and shared by both selection paints.
         */
        val strokeWidth = ViewUtils.dpToPx(2).toFloat()
    }
}
