/*
 * Dims a frame layout around a rectangular window and leaves the window itself undimmed. onLayout
 * takes the window from the first child's bounds, and setClipRect can replace it until the next
 * layout pass. dispatchDraw then paints four strips around that rectangle on top of the children.
 */
package cn.talbenia.eqxiu.module.materials.video.cut

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val paint: Paint = Paint()
    private val clipRect = Rect()

    init {
        paint.color = Color.parseColor("#B0000000")
    }

    // Darkens everything outside clipRect
    override fun dispatchDraw(canvas: Canvas?) {
        // Children are drawn first, so the strips are painted over them.
        super.dispatchDraw(canvas)
        canvas?.save()
        canvas?.drawRect(0f, 0f, (clipRect.left * 1.0f), (height * 1.0f), paint)
        canvas?.drawRect((clipRect.left * 1.0f), 0f, (width * 1.0f), (clipRect.top * 1.0f), paint)
        canvas?.drawRect((clipRect.right * 1.0f),(clipRect.top * 1.0f) , (width * 1.0f), (height * 1.0f), paint)
        canvas?.drawRect((clipRect.left * 1.0f),(clipRect.bottom * 1.0f) , (clipRect.right * 1.0f), (height * 1.0f), paint)
        canvas?.restore()
    }

    /**
     * At least one child is required. Each layout pass resets the window to child 0's bounds,
     * which overwrites any rectangle passed to setClipRect.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val childView = getChildAt(0)
        clipRect.setEmpty()
        clipRect.set(childView.left, childView.top, childView.right, childView.bottom)
    }

    public fun setClipRect(rect: Rect) {
        clipRect.set(rect)
    }
}
