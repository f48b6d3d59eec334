/*
 * Contract for drawing an item into a rectangle and reporting its color.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ItemDrawer<T> {

    void draw(Canvas canvas, Rect rect, T item, Paint paint);

    int getColor(T item);
}
