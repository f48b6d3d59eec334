/*
 * Ascending comparator on VideoTransItem sort values; equal sorts compare as zero, so a stable
 * sort keeps their order.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.common.domain.video.VideoTransItem
import java.util.Comparator

/**
 * 转场排列顺序比较器
 */
class VideoTransItemSortComparator : Comparator<VideoTransItem> {
    override fun compare(o1: VideoTransItem, o2: VideoTransItem): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
