/*
 * Draws a FrameLayout clipped to a shape that a subclass defines, with a filled background and a
 * border. Subclasses supply the clip path, the colours, the border width and the radius. draw()
 * clips the canvas to that path, fills the background, lets the framework draw the view and its
 * children, and then strokes the border. It then restores the canvas, so the clip covers all of
 * these layers and nothing outside this view.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.util.ViewUtils

abstract class BaseBgBorderContainer : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * With setWillNotDraw(false), the framework calls the overridden draw() instead of skipping
     * straight to drawing the children. The view also renders into its parent's canvas without an
     * offscreen layer.
     */
    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_NONE, null)
    }

    /**
     * 画笔
     */
    private val borderPaint = Paint().apply {
        color = Color.RED
        strokeWidth = 10f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val bgPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.FILL // 描边种类 有三种
        //画笔是否设置抗锯齿
        isAntiAlias = true
    }

    /**
     * Fills the whole view with [backgroundColor]; nothing is drawn when it is 0.
     *
     * @param canvas the canvas to draw on
     */
    private fun drawWidgetBackground(canvas: Canvas) {
        val bgColor = getBackgroundColor()
        // A colour of 0 is fully transparent, so the fill is skipped.
        if (bgColor == 0) return
        val bgRect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        bgPaint.color = bgColor
        canvas.drawRect(bgRect, bgPaint)
    }

    override fun draw(canvas: Canvas) {
        val clipPath = getClipPath()
        // The saved count lets restoreToCount remove the clip even if the drawing code adds more
        // saves.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath) // 这个时候按照 clipPath 裁剪
        drawWidgetBackground(canvas)
        super.draw(canvas)
        drawBorder(canvas, borderPaint)
        canvas.restoreToCount(saveCount)
    }

    /**
     * draw widget border
     *
     * @param canvas
     */
    protected open fun drawBorder(canvas: Canvas, paint: Paint) {
        val borderWidth = getBorderWidth()
        if (borderWidth <= 0) {
            return
        }
        paint.color = getBorderColor()
        // A stroke is centred on the rectangle's edge, so the clip cuts off its outer half.
        // Doubling the width keeps about borderWidth + 1dp inside the view. For example, with a
        // width of 4px and 1dp = 3px, the stroke is 14px and 7px of it is visible.
        paint.strokeWidth = borderWidth * 2 + ViewUtils.dpToPx(1) * 2
        val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRect(rectF, paint)
        val borderRadius = getBorderRadius()
        // The path is only stroked when the radius is larger than the border width. With a smaller
        // radius, the straight rectangle stroke alone is drawn.
        if (borderRadius > borderWidth) {
            canvas.drawPath(getClipPath(), paint)
        }
    }

    @ColorInt
    abstract fun getBackgroundColor(): Int

    @ColorInt
    abstract fun getBorderColor(): Int

    abstract fun getBorderWidth(): Float

    abstract fun getBorderRadius(): Float

    abstract fun getClipPath(): Path
}
