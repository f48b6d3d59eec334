/*
 * Deletes a text element when a row's delete is clicked. It removes the element from the segment's
 * element list and removes the entry at the clicked position from the activity's text list. It
 * then refreshes the adapter, the empty state and the preview.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter.SimpleTextElementAdapter

internal class TextElementDeleteCallback(private val segment: Segment,
                                         private val activity: SimpleEditorActivity,
                                         private val adapter: SimpleTextElementAdapter) : (Int, Any) -> Unit {
    override fun invoke(position: Int, bean: Any) {
        // The segment list is matched by the cast object and the activity list by position, so
        // both must hold the element at matching rows.
        segment.settingMap?.elementList?.remove(bean as VideoElement)
        activity.getTextElementList().removeAt(position)
        adapter.notifyDataSetChanged()
        activity.updateEmptyState()
        activity.refreshPreview()
    }
}
