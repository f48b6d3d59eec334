/*
 * Control surface of a refresh layout: resetting its state, animating the content offset,
 * replacing the footer and setting the refresh state. The reset and set methods return the control
 * so calls can be chained, animateOffset returns the animator, and getFooter gives the footer's
 * settings.
 */
package app.refresh3;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayoutControl {

    RefreshLayoutControl resetRefreshState();

    ValueAnimator animateOffset(int duration);

    RefreshLayoutControl setOffsetAnimated(int offset, boolean isAnimation);

    @NonNull
    RefreshSettings getFooter();

    RefreshLayoutControl setRefreshFooter(@NonNull RefreshFooter refreshFooter, int duration);

    RefreshLayoutControl setState(@NonNull RefreshState state);

}
