/*
 * Contract for the scrollable content wrapped by a refresh layout. It is attached with the kernel
 * and the fixed header and footer views, receives touch events, and exposes its scroll and drag
 * state.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshContent {
    void attachViews(RefreshKernel refreshKernel, View fixedHeader, View fixedFooter);

    void setScrollable(boolean enable);

    void setRefreshKernel(RefreshKernel kernel);

    void handleTouch(MotionEvent event);

    /**
     * Get content view
     */
    @NonNull
    View getView();

    boolean isScrollable();

    void scrollContent(int y, int duration, int offset);

    boolean isDragging();

    @NonNull
    View getScrollableView();

    ValueAnimator.AnimatorUpdateListener createScrollAnimator(final int offset);
}
