/*
 * Decides refresh and load-more boundaries, preferring delegate when set and otherwise checking
 * the content view with ScrollBoundaryUtil from startPoint.
 */
package app.refresh2;

import android.graphics.PointF;
import android.view.View;

import app.refresh.ScrollBoundaryDecider;

/**
 * 优先交给delegate判断，否则按起始触点检测内容View
 */
public class NestedScrollChecker implements ScrollBoundaryDecider {
    public PointF startPoint;
    public ScrollBoundaryDecider delegate;
    /**
     * Used only by canLoadMore; canRefresh does not pass it.
     */
    public boolean checkChildren = true;

    @Override
    public boolean canRefresh(View content) {
        return delegate != null ? delegate.canRefresh(content) : com.scwang.smartrefresh.layout.util.ScrollBoundaryUtil.canRefresh(content, startPoint);
    }

    @Override
    public boolean canLoadMore(View content) {
        return delegate != null ? delegate.canLoadMore(content) : com.scwang.smartrefresh.layout.util.ScrollBoundaryUtil.canLoadMore(content, startPoint, checkChildren);
    }

}
