// Stand-in for SmartRefreshLayout 1.x util.ScrollBoundaryUtil: whether a content view is scrolled to its top or bottom.
package com.scwang.smartrefresh.layout.util;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

public class ScrollBoundaryUtil {
    /** True when the view (or the child under the touch point) cannot scroll further up. */
    public static boolean canRefresh(View targetView, PointF touch) {
        if (targetView.canScrollVertically(-1) && targetView.getVisibility() == View.VISIBLE) {
            return false;
        }
        View child = childUnder(targetView, touch);
        return child == null || canRefresh(child, offset(targetView, child, touch));
    }

    /** True when the view (or the child under the touch point) cannot scroll further down. */
    public static boolean canLoadMore(View targetView, PointF touch, boolean contentFull) {
        if (targetView.canScrollVertically(1) && targetView.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (!contentFull && !targetView.canScrollVertically(-1)) {
            return false;
        }
        View child = childUnder(targetView, touch);
        return child == null || canLoadMore(child, offset(targetView, child, touch), contentFull);
    }

    private static View childUnder(View parent, PointF touch) {
        if (!(parent instanceof ViewGroup) || touch == null) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float x = touch.x + parent.getScrollX() - child.getLeft();
            float y = touch.y + parent.getScrollY() - child.getTop();
            if (x >= 0 && y >= 0 && x < child.getWidth() && y < child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    private static PointF offset(View parent, View child, PointF touch) {
        return new PointF(touch.x + parent.getScrollX() - child.getLeft(), touch.y + parent.getScrollY() - child.getTop());
    }
}
