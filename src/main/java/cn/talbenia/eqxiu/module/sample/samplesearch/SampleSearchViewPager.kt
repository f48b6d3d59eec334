package cn.talbenia.eqxiu.module.sample.samplesearch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class SampleSearchViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    var iScrollToFirst: IScrollToFirst? = null
    private var downX = 0
    private var downY = 0

    /**
     * 此处处理左右滑动冲突
     *
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                downX = ev.x.toInt()
                downY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                val disX = downX - moveX
                val disY = downY - moveY
                if (abs(disX) > abs(disY)) {
                    // 处理水平方向滑动
                    if (abs(disX) > 10 && iScrollToFirst != null) {
                        requestDisallowInterceptTouchEvent(true)
                        iScrollToFirst!!.onScrollToFirst(this)
                    }
                } else {
                    requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        try {
            return super.onInterceptTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 左右滑动View滑动的极限监听
     *
     */
    interface IScrollToFirst {
        fun onScrollToFirst(viewPager: ViewPager)
    }

    fun setOnCanScrollListener(iScrollToFirst: IScrollToFirst) {
        this.iScrollToFirst = iScrollToFirst
    }
}
