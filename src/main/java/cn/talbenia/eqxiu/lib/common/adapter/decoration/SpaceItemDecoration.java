/*
 * Gives every RecyclerView item the same top, right, bottom and left spacing, fixed once by the
 * constructors. getItemOffsets writes those values into outRect for each item. It can leave
 * adapter position 0 without spacing, and it can clear the left and right spacing of the item at
 * the adapter's last position.
 */
package cn.talbenia.eqxiu.lib.common.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置RecycleView item中间间隔
 * use：recyclerView.addItemDecoration(new SpaceItemDecoration(10, 10, true));
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Spacing in the pixel units RecyclerView uses for item insets. The shorter constructors put
     * vertical into top and bottom and horizontal into left and right.
     */
    private int topOffset;
    private int rightOffset;
    private int bottomOffset;
    private int leftOffset;

    // 列表最后一个item不设左右间距
    private boolean skipLastItem = false;
    // 列表第一个item不需要被偏移
    private boolean skipFirstItem = false;

    /**
     * 只传一个参数的话是将参数赋值给topOffset,rightOffset,bottomOffset,leftOffset
     */
    public SpaceItemDecoration(int offset) {
        this(offset, offset, offset, offset);
    }

    /**
     * @param vertical   是垂直的方向间距公用这个间距值
     * @param horizontal 是水平的方向间距公用这个间距值
     */
    public SpaceItemDecoration(int vertical, int horizontal) {
        // For example, (10, 20) gives top=bottom=10 and left=right=20.
        this(vertical, horizontal, vertical, horizontal);
    }

    /**
     * @param vertical      是垂直的方向间距公用这个间距值
     * @param horizontal    是水平的方向间距公用这个间距值
     * @param skipLastItem  是否跳过最后一个item 的左右间距
     */
    public SpaceItemDecoration(int vertical, int horizontal, boolean skipLastItem) {
        this(vertical, horizontal, vertical, horizontal);
        this.skipLastItem = skipLastItem;
    }

    /**
     * @param vertical      是垂直的方向间距公用这个间距值
     * @param horizontal    是水平的方向间距公用这个间距值
     * @param skipFirstItem 是否跳过第一个item 的decoration
     * @param skipLastItem  是否跳过最后一个item 的左右间距
     */
    public SpaceItemDecoration(int vertical, int horizontal, boolean skipFirstItem,
                               boolean skipLastItem) {
        this(vertical, horizontal, vertical, horizontal);
        this.skipLastItem = skipLastItem;
        this.skipFirstItem = skipFirstItem;
    }

    /**
     * @param topOffset    间距
     * @param rightOffset  间距
     * @param bottomOffset 间距
     * @param leftOffset   间距
     */
    public SpaceItemDecoration(int topOffset, int rightOffset, int bottomOffset, int leftOffset) {
        this.topOffset = topOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
        this.leftOffset = leftOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view with no adapter position.
        // With skipFirstItem such a view also gets no offsets, because only positions above 0
        // pass.
        int position = parent.getChildAdapterPosition(view);
        if (skipFirstItem) {
            if (position > 0) {
                outRect.top = topOffset;
                outRect.right = rightOffset;
                outRect.bottom = bottomOffset;
                outRect.left = leftOffset;
            }
        } else {
            outRect.top = topOffset;
            outRect.right = rightOffset;
            outRect.bottom = bottomOffset;
            outRect.left = leftOffset;
        }
        // 列表最后一个item不设左右间距
        if (parent.getAdapter() != null && skipLastItem && position == parent.getAdapter().getItemCount() - 1) {
            // This runs after the offsets are written, so it overrides them. With 5 items only
            // position 4 loses its left and right spacing, and it keeps top and bottom. Without an
            // adapter this step is skipped.
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
