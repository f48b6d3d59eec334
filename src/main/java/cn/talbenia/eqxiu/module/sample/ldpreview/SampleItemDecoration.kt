package cn.talbenia.eqxiu.module.sample.ldpreview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils

/**
 * @Description 样品预览itemDecoration
 */
class SampleItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) >= 0) {
            outRect.left = ViewUtils.dp2px(6)
            outRect.right = ViewUtils.dp2px(6)
        }
    }
}
