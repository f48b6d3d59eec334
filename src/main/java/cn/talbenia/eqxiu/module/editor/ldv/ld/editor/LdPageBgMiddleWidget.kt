/*
 * Shows its image through CENTER_CROP, then repeats bgBitmap, when set, across the whole view on
 * top of it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
class LdPageBgMiddleWidget(context: Context, set: AttributeSet?) : ImageView(context, set) {

    val paint = Paint().apply {
        isAntiAlias = true
    }
    var bgBitmap: Bitmap? = null

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bgBitmap?.let {
            // The tiles are aligned so that one sits centred, and the grid starts one tile before
            // the edge. For width 1000 and tile 300: 700/2 = 350, 350 % 300 = 50, and 50 - 300 =
            // -250. Tiles then land at -250, 50, 350, 650 and 950, and the one at 350 spans the
            // centre.
            val startX = (width - it.width) / 2 % it.width - it.width
            val startY = (height - it.height) / 2 % it.height - it.height
            var y = startY
            while (y < height) {
                var x = startX
                while (x < width) {
                    canvas.drawBitmap(it, x.toFloat(), y.toFloat(), paint)
                    x += it.width
                }
                y += it.height
            }
        }
    }
}
