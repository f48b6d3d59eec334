package cn.talbenia.eqxiu.module.sample.samplesearch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.MotionEventCompat
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.RecyclerView

class HorizontalConflictRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    companion object {
        private val TAG = HorizontalConflictRecyclerView::class.java.simpleName
    }

    private val mContext: Context = context
    private var lastX = 0
    private var lastY = 0
    private var touchSlop = 0
    private val invalidPointer = -1
    private var activePointerId = -1

    init {
        touchSlop = ViewConfiguration.get(context).scaledEdgeSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val action = MotionEventCompat.getActionMasked(event)
        val actionIndex = MotionEventCompat.getActionIndex(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = MotionEventCompat.getPointerId(event, 0)
                lastX = Math.round(event.x + 0.5f)
                lastY = Math.round(event.y + 0.5f)
                return super.onInterceptTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val index = MotionEventCompat.findPointerIndex(event, activePointerId)
                if (index < 0) {
                    return false
                }
                val x = Math.round(MotionEventCompat.getX(event, index) + 0.5f)
                val y = Math.round(MotionEventCompat.getY(event, index) + 0.5f)
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    val dx = x - lastX
                    val dy = y - lastY
                    val canScrollHorizontally: Boolean = layoutManager!!.canScrollHorizontally()
                    val startScroll =
                        canScrollHorizontally && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)//当水平滑动距离大于灵敏值performScroll
                    val canScrollVertically: Boolean = layoutManager!!.canScrollVertically()
                    val startScrollVertically =
                        canScrollVertically && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)//当垂直滑动距离大于灵敏值performScroll
                    return !startScrollVertically && startScroll && super.onInterceptTouchEvent(event)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                activePointerId = MotionEventCompat.getPointerId(event, actionIndex)
                lastX = Math.round(MotionEventCompat.getX(event, actionIndex) + 0.5f)
                lastY = Math.round(MotionEventCompat.getY(event, actionIndex) + 0.5f)
                return super.onInterceptTouchEvent(event)
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun setScrollingTouchSlop(slopConstant: Int) {
        super.setScrollingTouchSlop(slopConstant)
        val vc: ViewConfiguration = ViewConfiguration.get(mContext)
        when (slopConstant) {
            TOUCH_SLOP_DEFAULT -> touchSlop = vc.scaledTouchSlop
            TOUCH_SLOP_PAGING -> touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc)
            else -> {
            }
        }
    }
}
