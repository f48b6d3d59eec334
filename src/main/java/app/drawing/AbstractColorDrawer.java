/*
 * Fills an item's rectangle with the color from the abstract resolveColor, which subclasses
 * supply; getColor here always reports 0.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class AbstractColorDrawer<T> implements ItemDrawer<T> {

    @Override
    public void draw(Canvas canvas, Rect rect, T item, Paint paint) {
        int color = resolveColor(item);
        // A color of 0 means nothing is drawn and the paint is left untouched.
        if (color != 0) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public int getColor(T item) {
        return 0;
    }

    public abstract int resolveColor(T item);
}
