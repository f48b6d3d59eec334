/*
 * Turns taps on the page widget into selection changes. A confirmed single tap reports a group
 * change and a double tap reports a group addition. Each first sets the owner's selected widget
 * from the tapped position and then refreshes the selection state.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.widget

import android.view.GestureDetector
import android.view.MotionEvent

/**
 *  实现手势处理接口
 */
class GestureListener internal constructor(private val owner: PictureTextPageWidget) : GestureDetector.SimpleOnGestureListener() {
     /**
      * @method:单击事件.
      * @description: 必须是确定的单击事件，不是双击时的第一次单击.
      */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // The listener is told before the selection display is refreshed.
        owner.apply {
            selectedWidget = findWidgetAt(e)
            lpWidgetHandleListener?.onGroupChanged(selectedWidget)
            updateSelectionState()
        }
        return false
    }

    /**
     * @method:双击事件.
     * @description: 连续点击两次触发双击事件.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        owner.apply {
            val tappedWidget = findWidgetAt(e)
            selectedWidget = tappedWidget
            lpWidgetHandleListener?.onGroupAdded(selectedWidget)
            updateSelectionState()
        }
        return false
    }


    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning true claims the gesture, so the detector goes on to deliver the tap and double-tap
     * callbacks.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }
}
