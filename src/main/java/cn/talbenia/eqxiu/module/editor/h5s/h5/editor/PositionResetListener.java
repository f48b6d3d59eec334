/*
 * Animator callback that, when an animation ends, hands a PositionResetRunnable to the activity's
 * UI thread. That runnable moves the held view back to the stored x.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PositionResetListener extends AnimatorListenerAdapter {
    /**
     * These three fields are read directly by PositionResetRunnable.
     */
    final H5EditorActivity activity;
    final View view;
    final float x;
    PositionResetListener(H5EditorActivity activity, View view, float x) {
        this.activity = activity;
        this.view = view;
        this.x = x;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        // runOnUiThread runs the reset immediately on the UI thread, or posts it there from any
        // other thread.
        activity.runOnUiThread(new PositionResetRunnable(this));
    }
}
