/*
 * Draws a filled circle behind the TextView's normal text, centred and sized to the shorter side
 * of the view. The fill comes from one shared Paint that starts transparent, so nothing shows
 * until setBgColor sets a colour.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.reward

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.min

/**
 * 圆形背景+文本
 */
class BgTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val paint = Paint()

    init {
        paint.isAntiAlias = true
        paint.color = Color.TRANSPARENT
    }

    private fun drawOvalBackground(canvas: Canvas) {
        // Example: width 100 and height 60 give min 60, left 20 and top 0, so the circle fills
        // 20..80 by 0..60.
        val min = min(width, height)
        val left = (width - min) / 2
        val top = (height - min) / 2
        canvas.drawOval(RectF(left.toFloat(), top.toFloat(), left + min.toFloat(), top + min.toFloat()), paint)
    }

    override fun onDraw(canvas: Canvas) {
        // The circle is drawn before super.onDraw so the text is painted on top of it.
        drawOvalBackground(canvas)
        super.onDraw(canvas)
    }

    fun setBgColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     * Returns the live Paint, not a copy. Changes made through it show only after the next
     * invalidate or redraw.
     */
    fun getBgPaint(): Paint = paint
}
