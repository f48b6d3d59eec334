/*
 * Draws a table row index centred in its cell, using label text that each subclass supplies
 * through format.
 */
package app.form.index;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;

import textdraw.TextDrawUtils;

/**
 * 抽象索引绘制器
 */
public abstract class AbstractIndexDrawer implements IndexDrawer {
    @Override
    public void drawIndex(Canvas canvas, int i, Rect rect, TableConfig column) {
        /*绘制索引*/
        Paint paint = column.getPaint();//获取画笔对象
        float oldSize = paint.getTextSize();
        // Zoom is capped at 1, so a text size of 20 at zoom 0.8 becomes 16, while any zoom above 1
        // leaves it at 20.
        float v = column.getZoom() > 1 ? 1 : column.getZoom();
        paint.setTextSize(oldSize * v);//缩放倍数大于1时保持原字号

        paint.setTextAlign(Paint.Align.CENTER);//水平居中对齐
        float baseLineY = TextDrawUtils.getTextBaselineY(rect.centerY(), paint);//基线
        String text = this.format(i + 1);//行号从1开始
        canvas.drawText(text, rect.centerX(), baseLineY, paint);

    }
}
