/*
 * Public configuration and control interface of a refresh layout. Its setters return the layout
 * itself, so options can be chained. getLayout exposes the underlying ViewGroup, and
 * getRefreshFooter may return null.
 */
package app.refresh;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableClipFooter(boolean enabled);
    RefreshLayout setPrimaryColors(@ColorRes int... primaryColors);
    /**
     * The annotation limits the drag rate to the range 1 to 10.
     */
    RefreshLayout setDragRate(@FloatRange(from = 1, to = 10) float rate);
    RefreshLayout setEnableLoadMore(boolean enabled);
    @NonNull
    ViewGroup getLayout();

    /**
     * Gets the footer.
     *
     * @return footer
     */
    @Nullable
    RefreshFooter getRefreshFooter();

    RefreshLayout setHeaderHeight(int hHeight);
    RefreshLayout closeLoadMore();
    RefreshLayout finishLoadMore();
    RefreshLayout resetNoMoreData();
    @NonNull
    RefreshState getState();

    RefreshLayout setEnableOverScrollDrag(boolean enabled);
}
