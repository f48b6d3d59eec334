/*
 * Deletes a video element from its row. It removes the model from the segment's element list and
 * from the activity's video list, refreshes the adapter, then redraws the preview and updates the
 * empty state.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter.SimpleVideoElementAdapter

internal class VideoElementDeleteCallback(private val segment: Segment,
                                          private val activity: SimpleEditorActivity,
                                          private val adapter: SimpleVideoElementAdapter) : (Int, VideoElement) -> Unit {

    override fun invoke(position: Int, model: VideoElement) {
        segment.settingMap?.elementList?.remove(model)
        // Both removals match the model object itself rather than the position argument, so the
        // lists need not share row order.
        activity.getVideoElementList().remove(model)
        adapter.notifyDataSetChanged()
        activity.refreshPreview()
        activity.updateEmptyState()
    }
}
