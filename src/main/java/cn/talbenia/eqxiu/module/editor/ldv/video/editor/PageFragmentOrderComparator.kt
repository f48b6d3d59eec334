/*
 * Sorts VideoPageFragment instances ascending by their position; ties return zero.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import java.util.Comparator

class PageFragmentOrderComparator : Comparator<VideoPageFragment> {
    override fun compare(o1: VideoPageFragment, o2: VideoPageFragment): Int {
        return compareValues(o1.position, o2.position)
    }

}
