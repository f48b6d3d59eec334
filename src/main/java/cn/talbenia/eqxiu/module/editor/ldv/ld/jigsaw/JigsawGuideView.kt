/*
 * Dims the whole view with translucent black and, when rect is set, draws a 2dp white frame around
 * it and erases its interior so content below shows through. Assigning rect does not redraw; the
 * caller must invalidate.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import res.ColorRes
import app.util.ViewUtils

class JigsawGuideView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var rect: Rect? = null

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(ViewUtils.getColor(ColorRes.black_trans_70))
        rect?.let {
            // Copied so that the inset below leaves the caller's rect unchanged.
            val rect = Rect(it)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = Color.WHITE
            val width = ViewUtils.dp2px(context, 2)
            // Paint's default style is FILL, so this draw fills the whole rect white. The inset
            // plus CLEAR below then erases all but a 2dp white ring.
            paint.strokeWidth = width.toFloat()
            canvas.drawRect(rect, paint)
            rect.inset(width, width)
            paint.color = Color.TRANSPARENT
            // CLEAR wipes pixels to transparent regardless of paint colour, removing both the dim
            // and the white inside.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            canvas.drawRect(rect, paint)
        }
    }
}
