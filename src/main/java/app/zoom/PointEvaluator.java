/*
 * Animator evaluator that interpolates linearly between two android.graphics.Point values and
 * truncates each coordinate to int.
 */
package app.zoom;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 点坐标估值器
 */
public class PointEvaluator implements TypeEvaluator {
    /**
     * One Point is reused for every result, so each call overwrites the value the previous call
     * returned; callers must not keep it.
     */
    private Point point = new Point();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Example: start (0,0), end (100,50), fraction 0.5 gives (50,25).
        int x = (int)(((Point) startValue).x + fraction * (((Point) endValue).x - ((Point) startValue).x));
        int y = (int)(((Point) startValue).y + fraction * (((Point) endValue).y - ((Point) startValue).y));
        point.set(x, y);
        return point;
    }
}
