/*
 * Relays ViewPager events to the editor activity: a non-idle scroll state hides both transition
 * arrows, the idle state calls onPageIdle, every scroll tick calls onPageScrolling, and a newly
 * selected page refreshes the transition targets before their visibility.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import android.view.View
import androidx.viewpager.widget.ViewPager

internal class PageChangeListener(private val activity: VideoEditorActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.onPageIdle()
        } else {
            activity.ivTransLeft.visibility = View.GONE
            activity.ivTransRight.visibility = View.GONE
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        activity.onPageScrolling()
    }

    override fun onPageSelected(position: Int) {
        activity.refreshTransitionTargets()
        activity.refreshTransitionVisibility()
    }

}
