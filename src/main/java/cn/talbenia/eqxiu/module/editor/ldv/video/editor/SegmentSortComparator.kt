/*
 * Sorts nullable segments by ascending sort, treating a null segment or a null sort as the
 * smallest.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import java.util.Comparator

class SegmentSortComparator : Comparator<Segment> {
    override fun compare(o1: Segment?, o2: Segment?): Int {
        return compareValues(o1?.sort, o2?.sort)
    }

}
