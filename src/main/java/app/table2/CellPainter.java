/*
 * Paints one table cell from its bounds, its clipped bounds and the table config.
 */
package app.table2;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;

public interface CellPainter {
    void paint(Canvas canvas, Rect rect, Rect clippedRect, TableConfig cell);
}
