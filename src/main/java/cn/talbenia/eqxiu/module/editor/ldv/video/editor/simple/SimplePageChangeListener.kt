/*
 * Updates the editor's previous and next arrows when a page is selected. Both arrows are shown
 * first, then the previous arrow is hidden on the first page and the next arrow on the last.
 * Finally the page indicator is refreshed.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import android.view.View
import androidx.viewpager.widget.ViewPager

internal class SimplePageChangeListener(private val activity: SimpleEditorActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(i: Int) {
        // Nothing is updated while getIvPost returns null.
        if (activity.getIvPost() == null) {
            return
        }
        activity.getIvPre().visibility = View.VISIBLE
        activity.getIvPost().visibility = View.VISIBLE
        if (i == 0) {
            activity.getIvPre().visibility = View.INVISIBLE
        }
        // With a single page, both arrows end up hidden.
        if (i == activity.getPageList().size - 1) {
            activity.getIvPost().visibility = View.INVISIBLE
        }
        activity.refreshPageIndicator()
    }
}
