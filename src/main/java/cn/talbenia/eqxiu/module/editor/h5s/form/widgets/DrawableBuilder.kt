package cn.talbenia.eqxiu.module.editor.h5s.form.widgets

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 把表单背景图做成可拉伸的 .9 图：按宽、高的比例各取一行像素作为拉伸区，四角保持原样
 */
class DrawableBuilder(private val resources: Resources) {
    private var xRatio = 0.5f
    private var yRatio = 0.5f
    private var bitmap: Bitmap? = null

    fun setRatios(xRatio: Float, yRatio: Float): DrawableBuilder {
        this.xRatio = xRatio
        this.yRatio = yRatio
        return this
    }

    fun setBitmap(bitmap: Bitmap?): DrawableBuilder {
        this.bitmap = bitmap
        return this
    }

    /** Without a bitmap there is nothing to draw, so null is returned. */
    fun build(): Drawable? {
        val bmp = bitmap ?: return null
        val x = (bmp.width * xRatio).toInt().coerceIn(0, bmp.width - 1)
        val y = (bmp.height * yRatio).toInt().coerceIn(0, bmp.height - 1)
        val xDivs = intArrayOf(x, x + 1)
        val yDivs = intArrayOf(y, y + 1)
        val colors = 9
        // Layout of the chunk the framework reads: counts, two skipped offsets, padding, a skipped
        // colour offset, then the divs and one "no colour" (1) per region.
        val buffer = ByteBuffer.allocate(32 + (xDivs.size + yDivs.size + colors) * 4).order(ByteOrder.nativeOrder())
        buffer.put(1.toByte()).put(xDivs.size.toByte()).put(yDivs.size.toByte()).put(colors.toByte())
        buffer.putInt(0).putInt(0)
        buffer.putInt(0).putInt(0).putInt(0).putInt(0)
        buffer.putInt(0)
        xDivs.forEach { buffer.putInt(it) }
        yDivs.forEach { buffer.putInt(it) }
        repeat(colors) { buffer.putInt(1) }
        val chunk = buffer.array()
        if (bmp.width < 2 || bmp.height < 2) return BitmapDrawable(resources, bmp)
        return NinePatchDrawable(resources, bmp, chunk, Rect(), null)
    }
}
