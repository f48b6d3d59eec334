/*
 * Lays out RecyclerView items left to right and wraps to a new row when the next item would pass
 * the view's width. Rows stack downward, each as tall as its tallest item.
 */
package cn.talbenia.eqxiu.lib.common.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager{

    public AutoLineFeedLayoutManager(){
        this.setAutoMeasureEnabled(true);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //先将所有child分离并放入回收缓存
        detachAndScrapAttachedViews(recycler);

        // Each layout pass re-fetches, measures and places every item.
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;

        for (int i = 0; i < getItemCount(); i++){
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)child.getLayoutParams();
            addView(child);
            //测量的时候不能忽略decorate的大小
            measureChildWithMargins(child, 0, 0);

            int childWidth = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int childHeight = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            //一行已经排列不下了，需要折行
            if (lineWidth > 0 && lineWidth + childWidth > getWidth()){
                lineWidth = childWidth;

                // If the finished row has no height yet, the wrapped item's own height is
                // used.
                lineHeight = lineHeight == 0 ? childHeight : lineHeight;
                height += lineHeight;
                lineHeight = childHeight;
            }else{
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The left edge is where this item starts in its row (lineWidth minus its width) plus
            // its left margin.
            layoutDecorated(child, lineWidth - childWidth + lp.leftMargin, height + lp.topMargin,
                    lineWidth - lp.rightMargin, height + childHeight - lp.bottomMargin);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
