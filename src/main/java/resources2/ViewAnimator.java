package resources2;

import android.view.View;

import anim.AnimConfig;
import anim.AnimListener;

/**
 * Static panel slides for menus that keep no animator of their own; the slides share one
 * {@link AnimConfig}.
 */
public class ViewAnimator {

    private static final AnimConfig animator = new AnimConfig();

    /**
     * Moves the view vertically from one translation to another.
     */
    public static void translateY(View view, float from, float to, long duration, AnimListener listener) {
        animator.animateTranslationY(view, from, to, duration, listener);
    }

    public static void translate(View view, float from, float to, long duration, AnimListener listener) {
        animator.animateTranslationY(view, from, to, duration, listener);
    }
}
