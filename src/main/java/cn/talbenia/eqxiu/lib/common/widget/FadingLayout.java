package cn.talbenia.eqxiu.lib.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A notice bar that is shown for a moment and then fades out: startFadeOutAnimation makes it
 * visible, waits three seconds and fades it away.
 */
public class FadingLayout extends FrameLayout {
    private static final long SHOW_DURATION = 3000L;
    private static final long FADE_DURATION = 500L;

    public FadingLayout(Context context) {
        this(context, null);
    }

    public FadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startFadeOutAnimation() {
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
        animate().alpha(0f).setStartDelay(SHOW_DURATION).setDuration(FADE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                        setAlpha(1f);
                    }
                });
    }
}
