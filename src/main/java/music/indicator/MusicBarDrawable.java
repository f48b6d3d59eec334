/*
 * Paints one animated bar, anchored to the bottom of the canvas clip. The constructor picks a
 * random color, delay, duration and base height. It then builds an ObjectAnimator that moves the
 * bar between that base height and 0, reversing each cycle and repeating without end. The animator
 * calls setCurrentHeight, which stores the height and invalidates the host view so that it is
 * redrawn.
 */
package music.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.module.editor.h5s.h5.recordaudio.musicbar.MusicIndicatorView;

import java.util.Random;

public class MusicBarDrawable extends Drawable implements Animatable {

    public static final int[] COLORS =
            { Color.parseColor("#FF1A78FB"), Color.parseColor("#CC1A78FB"), Color.parseColor("#991A78FB")};

    Paint paint;

    private int color;

    private int startDelay;

    private int baseHeight;

    private ObjectAnimator animator;

    private int duration;

    private Random random = new Random();

    private int barHeight;

    private int index;

    private View view;

    private int containerHeight;

    public MusicBarDrawable(int index, View view, int containerHeight) {
        this.index = index;
        this.view = view;
        this.containerHeight = containerHeight;

        initialize();
    }

    private void initialize() {
        color = COLORS[random.nextInt(3)];
        // The start delay (0 to 399 ms) and the duration below (300 to 799 ms) are chosen per bar,
        // so the bars move out of step.
        startDelay = random.nextInt(400);
        paint = new Paint();
        paint.setColor(color);

        // The divisor is 1, 2 or 3, and 30 is added back. With containerHeight 120 the base is
        // 120, 75 or 60, and it stays at or above 30 whenever containerHeight is at least 30.
        baseHeight = (containerHeight - 30) / (random.nextInt(3) + 1) + 30;
        barHeight = baseHeight;
        duration = random.nextInt(500) + 300;

        setupAnimator();
    }

    private void setupAnimator() {
        // The property name must match setCurrentHeight, because ObjectAnimator finds the setter
        // by name at run time. Renaming the setter stops the bar from moving.
        animator = ObjectAnimator.ofInt(this, "currentHeight", baseHeight, 0);
        animator.setDuration(duration);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setStartDelay(startDelay);
    }

    public void setCurrentHeight(int currentHeight) {
        barHeight = currentHeight;
        view.invalidate();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = new Rect();
        canvas.getClipBounds(rect);
        int innerSpace = MusicIndicatorView.DEFAULT_BAR_WIDTH / 2;

        canvas.drawRect(rect.left + innerSpace, rect.height() - barHeight,
                rect.right - innerSpace, rect.height(), paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        if (animator == null) return false;

        return animator.isRunning();
    }
}
