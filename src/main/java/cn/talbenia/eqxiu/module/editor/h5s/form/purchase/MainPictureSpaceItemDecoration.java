/*
 * Adds left spacing before items in a RecyclerView, except at every third layout position.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe:主图间距
 *
 */
public class MainPictureSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        // Positions 0, 3, 6 and so on get no left offset, while position 4, for example, gets
        // spacing.
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.left = 0;
        }
    }
}
