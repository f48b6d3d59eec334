package cn.talbenia.eqxiu.module.editor.ldv.video.edittype

import android.graphics.Bitmap
import android.util.LongSparseArray
import cn.talbenia.eqxiu.lib.common.domain.video.Segment

/**
 * Pages handed from the video editor to the sort screen: the segments to draw and, per segment id,
 * the thumbnail captured for it.
 */
object EditorPageCache {
    @JvmField
    val segments = ArrayList<Segment?>()

    @JvmField
    val pageBitmaps = LongSparseArray<Bitmap>()
}
