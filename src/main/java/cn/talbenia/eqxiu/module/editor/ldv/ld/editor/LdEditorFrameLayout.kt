/*
 * Pans and pinch-zooms this layout's own content from raw touches, unless the page widget has a
 * selected widget, in which case every event goes straight to the children. dispatchTouchEvent
 * tracks finger count, last drag point and pinch spacing. One-finger drags go through
 * scrollByClamped, and two-finger moves go through setScale. Both end in clampScroll, which keeps
 * the scroll offset inside the margin the current scale opens up. After a drag or pinch, ACTION_UP
 * returns true without calling super, so children never receive that release.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.editor.EditorState
import app.res2.ResourceIds
import kotlin.math.abs

class LdEditorFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    // 每次手指数变化后会及时更新本属性
    private var pointerCount = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Holds the spacing from the previous pinch event, not the first one, so each move applies
     * only the change since the last event.
     */
    private var startSpacing: Double = 0.toDouble()// 多指触控时，初始距离
    private var scale = 1f
    private var isPinching = false

    private var hasMoved = false

    /**
     * Looked up on the first touch, so a child with this id must exist by then.
     */
    val pageWidget: LdPageWidget by lazy { findViewById<LdPageWidget>(ResourceIds.lpw_page) }

    /**
     * At scale s, the allowed offset on each axis is ±(size*s - size)/2/s. For example, width 1000
     * at scale 2 gives (2000-1000)/2/2 = 250, so scrollX stays in [-250, 250]. At scale 1 the
     * range is 0, which forces the scroll back to the origin.
     */
    private fun clampScroll(fx: Float, fy: Float) {
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        var x = fx
        var y = fy
        val maxLeft = (width * scale - width).toFloat() / 2 / scale
        val maxRight = -maxLeft
        if (x < maxRight) {
            x = maxRight
        } else if (x > maxLeft) {
             x = maxLeft
        }
        val maxTop = (height * scale - height).toFloat() / 2 / scale
        val maxBottom = -maxTop
        if (y < maxBottom) {
            y = maxBottom
        } else if (y > maxTop) {
            y = maxTop
        }
        scrollX = x.toInt()
        scrollY = y.toInt()
    }

    private fun scrollByClamped(dx: Float, dy: Float) {
        clampScroll(scrollX + dx, scrollY + dy)
    }

    /**
     * Returns 0 for any count other than two, so a third finger resets the pinch baseline.
     */
    private fun pointerSpacing(event: MotionEvent): Double {
        if (event.pointerCount == 2) {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            return Math.sqrt((x * x + y * y).toDouble())
        }
        return 0.0
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (pageWidget.selectedWidget != null) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action and MotionEvent.ACTION_MASK) {

            MotionEvent.ACTION_DOWN -> {
                requestDisallowInterceptTouchEvent(true)
                isPinching = false
                hasMoved = false
                pointerCount = 1
                downX = ev.x
                downY = ev.y
                lastX = downX
                lastY = downY
            }

            // isPinching stays true until ACTION_UP, so dragging does not resume after a pinch
            // within the same gesture.
            MotionEvent.ACTION_POINTER_DOWN -> {
                startSpacing = pointerSpacing(ev)
                pointerCount++
                isPinching = true
            }

            MotionEvent.ACTION_POINTER_UP -> pointerCount--

            MotionEvent.ACTION_UP -> {
                pointerCount = 0
                if (isPinching || hasMoved) {
                    isPinching = false
                    hasMoved = false
                    return true
                }
            }

            // Zooming runs only while exactly two fingers are down.
            MotionEvent.ACTION_MOVE -> if (isPinching && pointerCount == 2) {
                val spacing = pointerSpacing(ev)
                val delt = spacing - startSpacing
                startSpacing = spacing
                // The spacing change is scaled by view width. With width 1000, spreading the
                // fingers 100 px adds 0.1. The local scale shadows the field.
                var scale: Float = (scaleX + delt / width).toFloat()
                // Values strictly between 1 and 2.5 are applied, and values below 1 snap to 1. A
                // value of exactly 1, or 2.5 and above, leaves the scale unchanged.
                if (scale > 1f && scale < 2.5f) {
                    setScale(scale)
                } else if (scale < 1f) {
                    scale = 1f
                    setScale(scale)
                }
            } else if (!isPinching) {
                val x = ev.x
                val y = ev.y
                // The offset is last point minus current point, so the content follows the finger.
                val dx = lastX - x
                val dy = lastY - y
                // lastX and lastY only advance past the 4 px threshold, so small moves add up
                // until they cross it. Only then does the gesture count as a drag.
                if (abs(dx) > 4 || abs(dy) > 4) {
                    scrollByClamped(dx, dy)
                    lastX = x
                    lastY = y
                    hasMoved = true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Also publishes the scale to EditorState.previewScale. It then re-clamps, because shrinking
     * the scale narrows the allowed scroll range.
     */
    fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
        this.scale = scale
        EditorState.previewScale = scale
        clampScroll(scrollX.toFloat(), scrollY.toFloat())
    }
}
