/*
 * Operations a refresh layout uses: touch dispatch, enabling refresh, a scroll boundary decider,
 * update listeners created by type, loading and refreshing state, laying out header and target
 * views, and size changes.
 */
package app.refresh3;

import app.refresh.ScrollBoundaryDecider;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshLayoutHelper {
    void dispatchTouch(MotionEvent ev);

    void setRefreshEnabled(boolean enable);

    void setRefreshInterceptor(ScrollBoundaryDecider refreshInterceptor);

    public ValueAnimator.AnimatorUpdateListener createUpdateListener(final int type);

    boolean isLoading();

    boolean isRefreshing();

    @NonNull
    View getView();

    void onLayoutChildren(RefreshLayoutControl sl, View headerView, View targetView);

    void onSizeChanged(int w, int h, int oh);

    @NonNull
    View getTargetView();
}
