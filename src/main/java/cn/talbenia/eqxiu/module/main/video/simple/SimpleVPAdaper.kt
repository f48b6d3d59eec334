/*
 * Feeds a fixed list of preview fragments to a view pager, one page for each fragment.
 */
package cn.talbenia.eqxiu.module.main.video.simple

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class SimpleVPAdaper : FragmentPagerAdapter {
    private var fragments: List<SimplePreviewVpFragment>

    constructor(fm: FragmentManager, fragments: List<SimplePreviewVpFragment>) : super(fm) {
        this.fragments = fragments
    }

    override fun getCount() = fragments.size

    override fun getItem(i: Int) = fragments[i]

    /**
     * Ids come from each fragment instance's hash code, so a page keeps its id.
     */
    override fun getItemId(position: Int) = fragments[position].hashCode().toLong()

    override fun getItemPosition(obj: Any): Int {
        val i = fragments.indexOf(obj)
        // A fragment that is not in the list reports POSITION_NONE, so the pager drops its page.
        return if (i > -1) i else PagerAdapter.POSITION_NONE
    }
}
