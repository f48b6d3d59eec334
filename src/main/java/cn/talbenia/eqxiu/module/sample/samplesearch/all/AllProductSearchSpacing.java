/*
 * Item margins for a two-column staggered grid. Every item gets 1 px above and below. Each column
 * gets horizontalSpacing on its outer side and 6 dp on the side facing the other column. The first
 * item can optionally be left without side margins, and the last one can have them cleared.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.all;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.ViewUtils;

public class AllProductSearchSpacing extends RecyclerView.ItemDecoration {

    private int spacing;

    private int horizontalSpacing;

    private boolean removeLastSpacing;

    /**
     * 是否跳过第一条
     */
    private boolean skipFirstItem;

    public AllProductSearchSpacing(int spacing, int horizontalSpacing, boolean removeLastSpacing, boolean skipFirstItem) {
        this.spacing = spacing;
        this.horizontalSpacing = horizontalSpacing;
        this.removeLastSpacing = removeLastSpacing;
        this.skipFirstItem = skipFirstItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 1;

        outRect.bottom = 1;

        int p = parent.getChildAdapterPosition(view);
        // With skipFirstItem set, position 0, and -1 for a view with no adapter position, get no
        // side margins.
        if (skipFirstItem) {
            if (p >= 1) {
                // The cast requires a StaggeredGridLayoutManager. Span 0 is the left column, so it
                // takes horizontalSpacing on its left and 6 dp toward the right column.
                if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
                    outRect.left = horizontalSpacing;
                    outRect.right = ViewUtils.dpToPx(6);
                } else {
                    outRect.left = ViewUtils.dpToPx(6);
                    outRect.right = horizontalSpacing;
                }

            }
        } else {
            if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
                outRect.left = horizontalSpacing;
                outRect.right = ViewUtils.dpToPx(6);
            } else {
                outRect.left = ViewUtils.dpToPx(6);
                outRect.right = horizontalSpacing;
            }

        }
        // Without an adapter the item count is unknown, so the last-item rule is skipped.
        if (parent.getAdapter() == null) {
            return;
        }
        // Only the sides are cleared, so the last item keeps its 1 px top and bottom.
        if (removeLastSpacing && p == parent.getAdapter().getItemCount() - 1) {
            outRect.left = 0;
            outRect.right = 0;
        }

    }
}
