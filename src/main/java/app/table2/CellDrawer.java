/*
 * Draws one table cell on a canvas from its rectangle, its clipped rectangle and the table config.
 */
package app.table2;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;

public interface CellDrawer {
    void draw(Canvas c, Rect cellRect, Rect clipRect, TableConfig cell);
}
