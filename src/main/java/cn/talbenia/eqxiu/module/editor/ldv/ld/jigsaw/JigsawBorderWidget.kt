/*
 * A FrameLayout that strokes a white rectangle along its own edges beneath its children, and can
 * snapshot itself to a PNG. setBorder stores the scaled width and the style and requests a redraw.
 * onDraw paints the border before super.onDraw.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

class JigsawBorderWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val borderPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 0f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private var borderWidth = 0.0
    /**
     * Style 3, like a width of 0, suppresses the border.
     */
    private var borderStyle = 1

    init {
        // FrameLayout otherwise skips onDraw, and the border would never appear.
        setWillNotDraw(false)
    }

    private fun drawBorder(canvas: Canvas, paint: Paint) {
        if (borderWidth != 0.0 && borderStyle != 3) {
            // A stroke is centred on the path, so a 2w stroke on a rect inset by w fills from the
            // edge inward by 2w. For w = 5, the stroke is 10 wide and covers 0 to 10 px from each
            // side.
            paint.strokeWidth = (borderWidth * 2).toFloat()
            val bounds = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            bounds.inset(borderWidth.toFloat(), borderWidth.toFloat()) // for bounding box to be the outer bounds of the stroke.
            canvas.drawRect(bounds, paint)
        }
    }

    fun setBorder(borderWidth: Int, borderStyle: Int) {
        this.borderStyle = borderStyle
        this.borderWidth = borderWidth * JigsawConfig.borderScale
        // postInvalidate may be called from any thread.
        postInvalidate()
    }

    /**
     * Captures at scale 1 and returns the nullable result of the save under a timestamped name.
     */
    fun getLayerThumbnail(): String? {
        val bitmap = PictureUtil.captureViewAtScale(this, 1)
        return PictureUtil.saveBitmapAsPng("jigsaw_video_layer_border_${System.currentTimeMillis()}", bitmap)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.apply {
            drawBorder(this, borderPaint)
        }
        super.onDraw(canvas)
    }
}
