package anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * Builds the entrance and emphasis animations of editor elements. Durations and delays are in
 * seconds. The element animation type codes are: "0" fade in, "1" move in, "4" zoom in, "7"
 * rotate, "8" turn over around the vertical axis, "9" dangle, "10" fade out, "11" flip over
 * around the horizontal axis. Move-in directions: 0 from the left, 1 from the top, 2 from the
 * right, 3 from the bottom.
 */
public class AnimFactory {

    private static Animation timed(Animation animation, float durationSeconds, float delaySeconds) {
        animation.setDuration((long) (durationSeconds * 1000));
        animation.setStartOffset((long) (delaySeconds * 1000));
        return animation;
    }

    // ---------------------------------------------------------------- "0" fade in

    public static Animation fadeIn(float duration, float delay) {
        return timed(new AlphaAnimation(0f, 1f), duration, delay);
    }

    public static Animation forType0(float duration, float delay) {
        return fadeIn(duration, delay);
    }

    public static Animation createType0Animation(float duration, float delay) {
        return fadeIn(duration, delay);
    }

    public static Animation animationForType0(float duration, float delay) {
        return fadeIn(duration, delay);
    }

    public static Animation createAnim0(float duration, float delay) {
        return fadeIn(duration, delay);
    }

    // ---------------------------------------------------------------- "1" move in

    /**
     * Moves the element in from outside its parent: direction 0 from the left, 1 from the top,
     * 2 from the right, 3 from the bottom.
     */
    public static Animation moveIn(int direction, float duration, float delay) {
        float fromX = 0f;
        float fromY = 0f;
        switch (direction) {
            case 0:
                fromX = -1f;
                break;
            case 1:
                fromY = -1f;
                break;
            case 2:
                fromX = 1f;
                break;
            case 3:
                fromY = 1f;
                break;
            default:
                break;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, 0f);
        return timed(animation, duration, delay);
    }

    public static Animation createMoveAnimation(int direction, float duration, float delay) {
        return moveIn(direction, duration, delay);
    }

    public static Animation moveInAnimation(int direction, float duration, float delay) {
        return moveIn(direction, duration, delay);
    }

    public static Animation createDirectionAnim(int direction, float duration, float delay) {
        return moveIn(direction, duration, delay);
    }

    // ---------------------------------------------------------------- "4" zoom in

    public static Animation zoomIn(float duration, float delay) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        return timed(set, duration, delay);
    }

    public static Animation forType4(float duration, float delay) {
        return zoomIn(duration, delay);
    }

    public static Animation createType4Animation(float duration, float delay) {
        return zoomIn(duration, delay);
    }

    public static Animation animationForType4(float duration, float delay) {
        return zoomIn(duration, delay);
    }

    public static Animation createAnim4(float duration, float delay) {
        return zoomIn(duration, delay);
    }

    // ---------------------------------------------------------------- "7" rotate

    /**
     * One full turn around the element's centre while it fades in.
     */
    public static Animation rotation(float duration, float delay) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        return timed(set, duration, delay);
    }

    public static Animation rotate(float duration, float delay) {
        return rotation(duration, delay);
    }

    public static Animation forType7(float duration, float delay) {
        return rotation(duration, delay);
    }

    public static Animation createType7Animation(float duration, float delay) {
        return rotation(duration, delay);
    }

    public static Animation animationForType7(float duration, float delay) {
        return rotation(duration, delay);
    }

    public static Animation createAnim7(float duration, float delay) {
        return rotation(duration, delay);
    }

    // ---------------------------------------------------------------- "8" turn over

    /**
     * Turns the element once around the vertical axis through (centerX, centerY), in pixels.
     */
    public static Animation reversion(float duration, float delay, float centerX, float centerY) {
        return timed(new Rotate3dAnimation(0f, 360f, centerX, centerY, true), duration, delay);
    }

    public static Animation forType8(float duration, float delay, float centerX, float centerY) {
        return reversion(duration, delay, centerX, centerY);
    }

    public static Animation createType8Animation(float duration, float delay, float centerX, float centerY) {
        return reversion(duration, delay, centerX, centerY);
    }

    public static Animation animationForType8(float duration, float delay, float centerX, float centerY) {
        return reversion(duration, delay, centerX, centerY);
    }

    public static Animation createAnim8(float duration, float delay, float centerX, float centerY) {
        return reversion(duration, delay, centerX, centerY);
    }

    // ---------------------------------------------------------------- "9" dangle

    /**
     * Swings the element from its top edge, three times to each side.
     */
    public static Animation dangle(float duration, float delay) {
        RotateAnimation animation = new RotateAnimation(-15f, 15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new CycleInterpolator(3));
        return timed(animation, duration, delay);
    }

    public static Animation forType9(float duration, float delay) {
        return dangle(duration, delay);
    }

    public static Animation createType9Animation(float duration, float delay) {
        return dangle(duration, delay);
    }

    public static Animation animationForType9(float duration, float delay) {
        return dangle(duration, delay);
    }

    public static Animation createAnim9(float duration, float delay) {
        return dangle(duration, delay);
    }

    // ---------------------------------------------------------------- "10" fade out

    public static Animation fadeOut(float duration, float delay) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setFillAfter(true);
        return timed(animation, duration, delay);
    }

    public static Animation forType10(float duration, float delay) {
        return fadeOut(duration, delay);
    }

    public static Animation createType10Animation(float duration, float delay) {
        return fadeOut(duration, delay);
    }

    public static Animation animationForType10(float duration, float delay) {
        return fadeOut(duration, delay);
    }

    public static Animation createAnim10(float duration, float delay) {
        return fadeOut(duration, delay);
    }

    // ---------------------------------------------------------------- "11" flip over

    /**
     * Flips the element once around the horizontal axis through (centerX, centerY), in pixels.
     */
    public static Animation flipOver(float duration, float delay, float centerX, float centerY) {
        return timed(new Rotate3dAnimation(0f, 360f, centerX, centerY, false), duration, delay);
    }

    public static Animation forType11(float duration, float delay, float centerX, float centerY) {
        return flipOver(duration, delay, centerX, centerY);
    }

    public static Animation createType11Animation(float duration, float delay, float centerX, float centerY) {
        return flipOver(duration, delay, centerX, centerY);
    }

    public static Animation animationForType11(float duration, float delay, float centerX, float centerY) {
        return flipOver(duration, delay, centerX, centerY);
    }

    public static Animation createAnim11(float duration, float delay, float centerX, float centerY) {
        return flipOver(duration, delay, centerX, centerY);
    }

    // ---------------------------------------------------------------- logo emphasis

    /**
     * Rocks the element around its centre, five times to each side.
     */
    public static Animation swing(float duration, float delay) {
        RotateAnimation animation = new RotateAnimation(-10f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new CycleInterpolator(5));
        return timed(animation, duration, delay);
    }

    /**
     * Shakes the view sideways and starts the animation on it.
     */
    public static void shake(View view, float duration, float delay) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.05f, Animation.RELATIVE_TO_SELF, 0.05f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new CycleInterpolator(5));
        view.startAnimation(timed(animation, duration, delay));
    }

    /**
     * Grows the view by a fifth while shaking it sideways, and starts the animation on it.
     */
    public static void enlargeShake(View view, float duration, float delay) {
        AnimationSet set = new AnimationSet(false);
        ScaleAnimation scale = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rock = new RotateAnimation(-8f, 8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rock.setInterpolator(new CycleInterpolator(4));
        set.addAnimation(scale);
        set.addAnimation(rock);
        view.startAnimation(timed(set, duration, delay));
    }

    /**
     * A short tilt to each side, repeated without end.
     */
    public static Animation tiltShake() {
        RotateAnimation animation = new RotateAnimation(-6f, 6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new CycleInterpolator(2));
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /**
     * Blinks the element three times.
     */
    public static Animation twinkle(float duration, float delay) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setInterpolator(new CycleInterpolator(3));
        return timed(animation, duration, delay);
    }

    /**
     * Turns the view around its vertical (aroundY) or horizontal axis through a pivot in pixels.
     */
    private static class Rotate3dAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private final float centerX;
        private final float centerY;
        private final boolean aroundY;
        private final Camera camera = new Camera();

        Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, boolean aroundY) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.centerX = centerX;
            this.centerY = centerY;
            this.aroundY = aroundY;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
            Matrix matrix = t.getMatrix();
            camera.save();
            if (aroundY) {
                camera.rotateY(degrees);
            } else {
                camera.rotateX(degrees);
            }
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
