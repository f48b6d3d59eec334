package cn.talbenia.eqxiu.module.editor.imagecutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 橡皮擦的放大镜：把图片上手指所在的一小块放大铺满本控件，中间画出触点。
 */
class MagnifierView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var bitmap: Bitmap? = null
    private var centerX = 0f
    private var centerY = 0f
    private var scaleSize = 1f
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    /** offsetX、offsetY 为图片上的坐标，scaleSize 为图片当前的显示缩放。 */
    fun updateMagnifier(offsetX: Float, offsetY: Float, nowBitmap: Bitmap, scaleSize: Float) {
        bitmap = nowBitmap
        centerX = offsetX
        centerY = offsetY
        this.scaleSize = scaleSize
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = bitmap ?: return
        // 取显示尺寸一半大小的区域，放大两倍显示
        val halfW = width / 4f / scaleSize
        val halfH = height / 4f / scaleSize
        val src = Rect((centerX - halfW).toInt(), (centerY - halfH).toInt(), (centerX + halfW).toInt(), (centerY + halfH).toInt())
        canvas.drawColor(Color.LTGRAY)
        canvas.drawBitmap(b, src, RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        canvas.drawCircle(width / 2f, height / 2f, 6f, pointPaint)
    }
}
