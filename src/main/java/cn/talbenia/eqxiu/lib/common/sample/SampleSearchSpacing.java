/*
 * Sets horizontal offsets for a two-column RecyclerView grid so that the outer edges get the given
 * spacing and each column gets 6dp toward the centre; top and bottom offsets stay zero.
 */
package cn.talbenia.eqxiu.lib.common.sample;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

public class SampleSearchSpacing extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean reverseOrder = false;
    private boolean removeLastSpacing;

    public SampleSearchSpacing(int spanCount, int spacing, boolean removeLastSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.removeLastSpacing = removeLastSpacing;
    }

    public SampleSearchSpacing(int spanCount, int spacing, boolean reverseOrder, boolean removeLastSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverseOrder = reverseOrder;
        this.removeLastSpacing = removeLastSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.bottom = 0;
        int position = parent.getChildAdapterPosition(view);
        int column;
        // In reverse order, position 0 gets no offsets and the columns shift by one, so position 1
        // is the left column and 2 the right. Columns other than 0 and 1 get no horizontal offset,
        // nor does NO_POSITION, because -1 % spanCount is -1 in Java.
        if (reverseOrder) {
            if (position > 0) {
                column = position % spanCount;
                if (column == 1) {
                    outRect.left = spacing;
                    outRect.right = ViewUtils.dp2px(6);
                } else if (column == 0) {
                    outRect.left = ViewUtils.dp2px(6);
                    outRect.right = spacing;
                }
            }
        } else {
            column = position % spanCount;
            if (column == 0) {
                outRect.left = spacing;
                outRect.right = ViewUtils.dp2px(6);
            } else if (column == 1) {
                outRect.left = ViewUtils.dp2px(6);
                outRect.right = spacing;
            }
        }
        // With removeLastSpacing, the last adapter item loses both horizontal offsets whatever its
        // column.
        if (parent.getAdapter() != null && removeLastSpacing && position == parent.getAdapter().getItemCount() - 1) {
            outRect.left = 0;
            outRect.right = 0;
        }
    }

}
