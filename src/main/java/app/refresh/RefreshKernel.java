/*
 * Internal control surface of a refresh layout, used to move the spinner, change state, run
 * animations and finish a refresh or load-more. Every method except createSpinnerAnimator and the
 * two getters returns the kernel, so calls can be chained.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    ValueAnimator createSpinnerAnimator(int endSpinner);

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    RefreshKernel setState(@NonNull RefreshState state);
    RefreshKernel cancelAnimation();

    RefreshKernel setRefreshHeader(@NonNull RefreshInternal header);
    RefreshKernel setLoadMoreEnabled(boolean mEnableLoadMore);

    RefreshKernel setHeaderTranslation(@NonNull final RefreshInternal header, int mPaddingHead);
    RefreshKernel finishHeaderCompletion(@NonNull final RefreshInternal header, boolean finished);

    RefreshKernel finishFooterCompletion(@NonNull RefreshInternal footer, boolean finished);
    RefreshKernel finishRefreshWithResult(int state, float delay, float percent);

    @NonNull
    RefreshLayout getRefreshLayout();

    @NonNull
    RefreshContent getRefreshContent();
}
