/*
 * Upload callback that, once the uploaded file's URL arrives, inserts a new one-element segment
 * right after the current editor page. It copies the work's segments, builds a white-backed
 * element of the given width and height from the resolved URL, inserts the segment at currentItem
 * + 1, and writes the list back to the work detail. Then, on the UI thread, it rebuilds the pages
 * and moves the last fragment to the new index. Failure only dismisses loading.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkSetting
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil

internal class TextSegmentInsertCallback(private val activity: VideoEditorActivity, private val width: Int, private val height: Int) : UploadCallback<String> {
    override fun onUploaded(t: String?, backJson: Long) {
        val videoWorkDetail = activity.videoWorkDetail
        val segments = videoWorkDetail?.segments
        if (segments != null) {
            val segmentList = mutableListOf<Segment>().apply {
                segments.also { addAll(it) }
            }
            // Nothing is inserted when the work has no segments.
            if (segmentList.isEmpty()) return
            val vpCurrentItem = activity.vpEditor.currentItem
            val element = VideoElement(
                backgroundColor = "#FFFFFF",
                height = height * 1.0,
                url = FileUrlUtil.resolveUrl(t),
                width = width * 1.0
            )
            val setting = VideoWorkSetting()
            setting.elementList = arrayListOf(element)
            val nanoTime = System.nanoTime()
            // The new segment copies the current page's sort value and so ties with it; for
            // example, current page 2 with sort 5 gives sort 5.
            val sort = activity.videoWorkDetail?.segments?.get(vpCurrentItem)?.sort ?: 0
            val segment = Segment(sort = sort, videoDuration = 1.0, settingMap = setting, id = nanoTime)
            segment.elements = ArrayList()
            val insertIndex = vpCurrentItem + 1
            // If a segment already follows the current page, the activity is told that it shifts
            // one slot later.
            if (insertIndex < segmentList.size) {
                activity.onSegmentShifted(segmentList[insertIndex])
            }
            segmentList.add(insertIndex, segment)
            val realWorkDetail = activity.videoWorkDetail
            realWorkDetail?.segments = segmentList
            activity.runOnUiThread {
                activity.videoWorkDetail?.segments?.let { activity.refreshPages(it) }
                activity.vpEditor.postDelayed({
                    // 将新追加的页面移到当前页之后
                    val fragment = activity.videoPageFragments.removeAt(activity.videoPageFragments.size - 1)
                    activity.videoPageFragments.add(insertIndex, fragment)
                    activity.selectPage(insertIndex)
                }, 50L)
                activity.dismissLoading()
            }
        }
    }

    override fun onFailed() {
        activity.runOnUiThread { activity.dismissLoading() }
    }

}
