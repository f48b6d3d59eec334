/*
 * Fills any given rectangle with one color fixed at construction, and skips drawing when that
 * color is 0.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ColorBlockDrawer implements RectDrawer {

    private int color;

    public ColorBlockDrawer(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, Rect rect, Paint paint) {
        if (color!= 0) {
            // The caller's paint keeps this color and the fill style after the call.
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rect, paint);
        }
    }
}
