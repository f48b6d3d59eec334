package cn.talbenia.eqxiu.module.materials.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's items out in one scrollable row, and rebuilds the row whenever the
 * adapter reports a change.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout itemsLayout;
    private ListAdapter adapter;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        fillItems();
    }

    /**
     * Scrolls the row so that the item at {@code position} shows; a position past the end shows the
     * last item, a negative one the first.
     */
    public void setSelection(int position) {
        post(() -> {
            int count = itemsLayout.getChildCount();
            if (count == 0) {
                return;
            }
            View child = itemsLayout.getChildAt(Math.max(0, Math.min(position, count - 1)));
            int right = child.getRight() - getWidth();
            smoothScrollTo(child.getLeft() < getScrollX() ? child.getLeft() : Math.max(getScrollX(), right), 0);
        });
    }

    /** Binds one view per item, handing the adapter the view already at that place to reuse. */
    private void fillItems() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < itemsLayout.getChildCount() ? itemsLayout.getChildAt(i) : null;
            View view = adapter.getView(i, old, itemsLayout);
            if (view != old) {
                if (old != null) {
                    itemsLayout.removeViewAt(i);
                }
                itemsLayout.addView(view, i);
            }
        }
        while (itemsLayout.getChildCount() > count) {
            itemsLayout.removeViewAt(count);
        }
        requestLayout();
    }
}
