package cn.talbenia.eqxiu.lib.common.widget.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children left to right and wraps them into rows. Measuring records the row count
 * (mNumRows), the children per row (mNumColumns) and each row's height (mChildMaxWidth), which
 * onLayout and the subclasses use. Gravity 0 keeps children at the row top, 1 centres and 2
 * bottom-aligns them; a child's LayoutParams.gravity overrides the layout's.
 */
public class WrapLayout extends ViewGroup {
    protected int mGravity = 1;
    protected int mHorizontalSpacing;
    protected int mVerticalSpacing;
    protected int mNumRows;
    protected final SparseIntArray mNumColumns = new SparseIntArray();
    protected final SparseIntArray mChildMaxWidth = new SparseIntArray();

    public WrapLayout(Context context) {
        this(context, null);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mHorizontalSpacing = (int) (8 * density);
        mVerticalSpacing = (int) (8 * density);
    }

    public int getNumRows() {
        return mNumRows;
    }

    public int getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    public int getVerticalSpacing() {
        return mVerticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
        requestLayout();
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingStart() - getPaddingEnd();
        mNumColumns.clear();
        mChildMaxWidth.clear();
        int row = 0;
        int columns = 0;
        int visibleColumns = 0;
        int lineWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int w = child.getMeasuredWidth();
                if (visibleColumns > 0 && lineWidth + mHorizontalSpacing + w > maxLineWidth) {
                    mNumColumns.put(row, columns);
                    mChildMaxWidth.put(row, rowHeight);
                    totalHeight += rowHeight + mVerticalSpacing;
                    usedWidth = Math.max(usedWidth, lineWidth);
                    row++;
                    columns = 0;
                    visibleColumns = 0;
                    lineWidth = 0;
                    rowHeight = 0;
                }
                lineWidth += (visibleColumns > 0 ? mHorizontalSpacing : 0) + w;
                visibleColumns++;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            // Hidden children still count as columns, so row membership follows child order.
            columns++;
        }
        if (columns > 0) {
            mNumColumns.put(row, columns);
            mChildMaxWidth.put(row, rowHeight);
            totalHeight += rowHeight;
            usedWidth = Math.max(usedWidth, lineWidth);
            row++;
        }
        mNumRows = row;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingStart() + getPaddingEnd();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int index = 0;
        int y = getPaddingTop();
        for (int row = 0; row < mNumRows; row++) {
            int rowHeight = mChildMaxWidth.get(row);
            int x = getPaddingStart();
            for (int j = 0; j < mNumColumns.get(row); j++) {
                View child = getChildAt(index++);
                if (child == null || child.getVisibility() == GONE) {
                    continue;
                }
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int gravity = child.getLayoutParams() instanceof LayoutParams
                        && ((LayoutParams) child.getLayoutParams()).gravity >= 0
                        ? ((LayoutParams) child.getLayoutParams()).gravity : mGravity;
                int top = y;
                if (gravity == 1) {
                    top += (rowHeight - h) / 2;
                } else if (gravity == 2) {
                    top += rowHeight - h;
                }
                child.layout(x, top, x + w, top + h);
                x += w + mHorizontalSpacing;
            }
            y += rowHeight + mVerticalSpacing;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Child parameters: gravity -1 follows the layout's gravity.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
