package cn.talbenia.eqxiu.module.materials.video.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils

/**
 * Shifts items of a three-column grid by their column and adds top spacing from the second row on.
 */
class LocalItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            // Column is the adapter position mod 3. The left offset grows by one space per column:
            // column 0 gets 0, column 1 gets space, column 2 gets space*2.
            parent.getChildAdapterPosition(view) % 3 == 0 -> {
                outRect.left = 0
            }
            parent.getChildAdapterPosition(view) % 3 == 1 -> {
                outRect.left = space
            }
            else -> {
                outRect.left = space*2
            }
        }
        // Positions 0 to 2 form the first row and get no top gap. Later rows get a fixed 4dp, not
        // space. NO_POSITION (-1) gives -1 % 3 == -1, so it falls to the else branch and gets a
        // top of 0.
        if (parent.getChildAdapterPosition(view) >=3) {
            outRect.top = ViewUtils.dp2px(4)
        }else{
            outRect.top = 0
        }
    }
}
