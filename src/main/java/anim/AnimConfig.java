package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the panel animations of the editors (slides and fades of menus) and second tickers
 * (auto-save countdowns, resend-code countdowns), and stops them all on cancel or release.
 */
public class AnimConfig {

    /** Panel slides, in milliseconds. */
    public static final long DURATION = 300L;
    public static final long duration = DURATION;
    public static final long DEFAULT = DURATION;
    public static final long DEFAULT_DURATION = DURATION;
    public static final long defaultDuration = DURATION;
    public static final long SLIDE = 250L;
    public static final long MENU_DURATION = 200L;
    public static final long FADE_IN = 200L;
    public static final long FADE_OUT = 200L;
    public static final long BUTTON_DURATION = 150L;

    private final List<Animator> running = new ArrayList<>();

    private Animator run(final Animator animator, final AnimListener listener) {
        running.add(animator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animation);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).addUpdateListener(listener);
            }
        }
        animator.start();
        return animator;
    }

    // ---------------------------------------------------------------- slides and fades

    /**
     * Moves the view vertically from one translation to another.
     */
    public void animateTranslationY(View view, float from, float to, long duration, AnimListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(duration);
        run(animator, listener);
    }

    public void animateTranslation(View view, float from, float to, long duration, AnimListener listener) {
        animateTranslationY(view, from, to, duration, listener);
    }

    public void translate(View view, float from, float to, long duration, AnimListener listener) {
        animateTranslationY(view, from, to, duration, listener);
    }

    public void slide(View view, float from, float to, long duration, AnimListener listener) {
        animateTranslationY(view, from, to, duration, listener);
    }

    public void animateAlpha(View view, float from, float to, long duration, AnimListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(duration);
        run(animator, listener);
    }

    // ---------------------------------------------------------------- second tickers

    /**
     * Counts from "from" to "to", one step per second, and starts over repeatCount more times
     * (-1: without end). The listener gets each value; the ticker stops when the view leaves the
     * window.
     */
    public void animate(final View view, int from, int to, int repeatCount, AnimListener listener) {
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(Math.abs(from - to) * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeatCount < 0 ? ValueAnimator.INFINITE : repeatCount);
        if (view != null) {
            final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    animator.cancel();
                }
            };
            view.addOnAttachStateChangeListener(detachListener);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.removeOnAttachStateChangeListener(detachListener);
                }
            });
        }
        run(animator, listener);
    }

    public void start(View view, int from, int to, int repeatCount, AnimListener listener) {
        animate(view, from, to, repeatCount, listener);
    }

    public void attach(View view, int from, int to, int repeatCount, AnimListener listener) {
        animate(view, from, to, repeatCount, listener);
    }

    /**
     * Counts down from "from" to "to" seconds on the text view, which stays disabled and shows
     * countingText with the seconds left, e.g. "重新发送(59s)". At the end it shows endText and is
     * enabled again.
     */
    public void startCountdown(final TextView textView, int from, int to, final String endText,
                               final String countingText, AnimListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(Math.abs(from - to) * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        textView.setEnabled(false);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(countingText + "(" + animation.getAnimatedValue() + "s)");
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setText(endText);
                textView.setEnabled(true);
            }
        });
        run(animator, listener);
    }

    // ---------------------------------------------------------------- stopping

    /**
     * Stops every running animation; each still reports its end.
     */
    public void cancel() {
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
    }

    public void clear() {
        cancel();
    }

    /**
     * Stops every running animation without telling the listeners.
     */
    public void release() {
        for (Animator animator : new ArrayList<>(running)) {
            animator.removeAllListeners();
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).removeAllUpdateListeners();
            }
            animator.cancel();
        }
        running.clear();
    }
}
