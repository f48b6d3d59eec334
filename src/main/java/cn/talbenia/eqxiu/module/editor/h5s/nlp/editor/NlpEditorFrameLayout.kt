/*
 * Routes the editor's touches. A press near the drag handle while llDrag is visible starts a
 * page-height drag, during which dispatchTouchEvent consumes every event and handleDragTouch
 * reports vertical deltas through handleLpCallback until up or cancel. Other gestures go to the
 * children first. Those that reach onTouchEvent feed the gesture detector, which calls
 * tapedCallback on confirmed single taps, and then lpl. A nonzero multiSelectStep skips both
 * paths.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.res4.ViewIds
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import kotlin.math.abs

/**
 * nlp editor 布局
 *
 */
class NlpEditorFrameLayout(context : Context, attrs : AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Receives vertical drag deltas in raw pixels, each one larger than 8 in magnitude.
     */
    var handleLpCallback : ((Float) -> Unit)? = null

    var tapedCallback : (() -> Unit)? = null

    var downX = 0F
    var downY = 0F

    var lastX = 0F
    var lastY = 0F

    /**
     * Set on a down near the handle and cleared on up or cancel; while it is true, the whole
     * gesture bypasses the children.
     */
    var handlingPageHeight = false

    var multiSelectStep = 0

    var gestureDetector : GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e : MotionEvent) : Boolean {
            tapedCallback?.invoke()
            return false
        }
    })

    private fun handleDragTouch(event : MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = event.rawX
                val currentY = event.rawY
                val deltaY = currentY - lastY
                // Small moves add up because lastY changes only once the offset passes 8; for
                // example, moves of 5 and then 5 give one delta of 10.
                if (abs(deltaY) > 8) {
                    invokeHandleLpCallback(deltaY)
                    lastX = currentX
                    lastY = currentY
                }
            }
        }
    }

    private fun invokeHandleLpCallback(f: Float) {
        handleLpCallback?.invoke(f)
    }

    val llDrag by lazy { findViewById<View>(ViewIds.ll_drag) }

    val ivDrag by lazy { findViewById<View>(ViewIds.iv_drag) }
    val lpl by lazy { findViewById<LongPageLayout>(ViewIds.lpl) }

    override fun dispatchTouchEvent(ev : MotionEvent) : Boolean {
        if (multiSelectStep != 0) return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY

                // 按下点落在拖动手柄附近时开始调整页面高度
                val location = IntArray(2)
                with(ivDrag) {
                    this.getLocationInWindow(location)
                    val w = this.width
                    val h = this.height

                    // The hit box runs from one handle width left of the handle to one width past
                    // its right edge, and from one height above its top to two heights below its
                    // bottom.
                    if (llDrag.visibility == View.VISIBLE &&
                            downX > location[0] - w && downX < location[0] + w * 2 &&
                            downY > location[1] - h && downY < location[1] + h * 3) {
                        handlingPageHeight = true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handlingPageHeight = false
            }
        }

        if (handlingPageHeight) {
            handleDragTouch(ev)
            return true
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event : MotionEvent) : Boolean {
        if (multiSelectStep != 0) return true
        gestureDetector.onTouchEvent(event)
        lpl.handleTouchEvent(event)
        return true
    }

}
