/*
 * A ViewPager nested inside another scrolling parent that decides, gesture by gesture, whether the
 * parent may intercept touches. Each down event claims the gesture. Each move compares the current
 * point with that down point and hands the gesture back to the parent for vertical drags. It also
 * hands it back for a rightward drag past 10 px on the first page, and notifies iScrollToFirst
 * when it does.
 */
package cn.talbenia.eqxiu.module.materials.music

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MyMusicViewPager : ViewPager {
    /**
     * The down position is kept for the whole gesture, so each move measures distance from the
     * touch start, not from the previous move.
     */
    private var startX = 0
    private var startY = 0
    var iScrollToFirst: IScrollToFirstListener? = null

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    parent.requestDisallowInterceptTouchEvent(true)
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.x.toInt()
                    val endY = ev.y.toInt()
                    val disX = startX - endX
                    val disY = startY - endY
                    // Only a drag wider than it is tall counts as horizontal. A tie goes to the
                    // vertical branch and releases the gesture to the parent.
                    if (Math.abs(disX) > Math.abs(disY)) {
                        // 水平方向滑动
                        if (currentItem == 0 && disX < 0 && Math.abs(disX) > 10) {
                            // 第一页，从左向右滑动，则将事件交给外部ViewPager
                            parent.requestDisallowInterceptTouchEvent(false)
                            // This runs on every move event that still meets the condition, so one
                            // drag can call the listener many times.
                            if (iScrollToFirst != null) {
                                iScrollToFirst!!.onScrollToFirst()
                            }
                        } else if (currentItem == adapter!!.count - 1 && disX > 0) {
                            // Reading adapter!! requires an adapter to be set before a horizontal
                            // drag reaches this check.
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // 其他页
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    } else {
                        // 垂直方向滑动
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
    }

    // 第一页继续从左向右滑动时回调
    interface IScrollToFirstListener {
        fun onScrollToFirst()
    }

    fun setOnCanScrollListener(iScrollToFirst: IScrollToFirstListener) {
        this.iScrollToFirst = iScrollToFirst
    }
}
