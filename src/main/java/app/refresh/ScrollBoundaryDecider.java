package app.refresh;

import android.view.View;

/**
 * Decides whether the content has reached its top (refresh may start) or its bottom (load-more may start).
 */
public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
