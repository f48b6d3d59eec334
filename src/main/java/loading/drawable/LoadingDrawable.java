/*
 * Draws a spinner of twelve capsule spokes around the centre of the bounds, each more opaque than
 * the last, and turns it in 30-degree jumps. The animator calls onAnimationUpdate, which stores a
 * snapped angle and invalidates so draw repaints; start and stop attach and detach that listener.
 */
package loading.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * 自定义载入进度条
 */
public class LoadingDrawable extends BaseDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    /**
     * Bounds size the cached path was built for; draw rebuilds path only when the size changes.
     */
    protected int lastWidth = 0;
    protected int lastHeight = 0;
    protected int angle = 0;
    protected Path path = new Path();

    protected ValueAnimator animator;

    public LoadingDrawable() {
        // Linear sweep (a null interpolator gives linear timing) from 30 to 3600 over 10 s,
        // repeating forever.
        animator = ValueAnimator.ofInt(30, 360 * 10);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        float strokeWidth = Math.max(1, width / 22.0f);
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            // With width 220, strokeWidth is 10, so circles of radius 10 at x 210 and x 170,
            // joined by a 20-high rect, form one spoke.
            path.addCircle(width - strokeWidth, height / 2.0f, strokeWidth, Path.Direction.CW);
            path.addRect(width - 5 * strokeWidth, height / 2.0f - strokeWidth, width - strokeWidth, height / 2.0f + strokeWidth, Path.Direction.CW);
            path.addCircle(width - 5 * strokeWidth, height / 2.0f, strokeWidth, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        canvas.rotate(angle, width / 2.0f, height / 2.0f);
        // Each pass turns 30 degrees further, so twelve passes cover the circle, and alpha rises
        // with i, starting at 85 for i = 0.
        for (int i = 0; i < 12; i++){
            paint.setAlpha((i + 5) * 255 / 15);
            canvas.rotate(30, width / 2.0f, height / 2.0f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int randomAngle = (Integer) animator.getAnimatedValue();
        // Integer division snaps the value to a spoke step, so 95 becomes 90 and the spinner jumps
        // rather than glides.
        angle = randomAngle / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard keeps repeated start calls from adding the listener twice.
        if(!animator.isRunning()){
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if(animator.isRunning()){
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
