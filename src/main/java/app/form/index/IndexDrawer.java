/*
 * Combines drawing a row index into a cell with formatting that index as a string.
 */
package app.form.index;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;

import app.text.convert.Stringifier;

/**
 * 行索引绘制器
 */
public interface IndexDrawer extends Stringifier<Integer> {
    void drawIndex(Canvas canvas, int i, Rect rect, TableConfig column);
}
