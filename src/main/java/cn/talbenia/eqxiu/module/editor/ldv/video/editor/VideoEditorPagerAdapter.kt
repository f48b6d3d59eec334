/*
 * Feeds a ViewPager from a replaceable list of VideoPageFragment pages. setFragments swaps the
 * list and notifies the pager. Item ids come from each fragment's hashCode, and a fragment that is
 * no longer in the list reports POSITION_NONE, so the pager drops it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VideoEditorPagerAdapter(fm: FragmentManager, segments: List<VideoPageFragment>) : FragmentPagerAdapter(fm) {
    private var fragments: List<VideoPageFragment> = segments

    fun setFragments(segments: List<VideoPageFragment>) {
        this.fragments = segments
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun getItemPosition(obj: Any): Int {
        val index = fragments.indexOf(obj)
        return if (index > -1) index else POSITION_NONE
    }
}
