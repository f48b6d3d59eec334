package cn.talbenia.eqxiu.module.materials.video.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the horizontal frame strip: every thumbnail gets [space] on its left, and the last of
 * the [thumbCount] thumbnails also on its right, so the strip ends with the same gap it starts with.
 */
class EditSpacingItemDecoration(private val space: Int, private val thumbCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = space
        outRect.right = if (position == thumbCount - 1) space else 0
    }
}
