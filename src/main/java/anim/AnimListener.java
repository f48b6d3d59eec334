package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Listener of the animations that {@link AnimConfig} runs: every value change reaches
 * onAnimationUpdate and onUpdate, the end reaches onAnimationEnd and each end hook. Override what
 * is needed.
 */
public class AnimListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        onUpdate(animation);
    }

    public void onUpdate(ValueAnimator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimEnd(animation);
        onEnd(animation);
        onAnimationEnded(animation);
        onAnimationDone(animation);
        onAnimationFinished(animation);
    }

    public void onAnimEnd(Animator animation) {
    }

    public void onEnd(Animator animation) {
    }

    public void onAnimationEnded(Animator animation) {
    }

    public void onAnimationDone(Animator animation) {
    }

    public void onAnimationFinished(Animator animation) {
    }
}
