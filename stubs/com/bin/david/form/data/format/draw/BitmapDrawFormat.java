// Stand-in for SmartTable's BitmapDrawFormat: draws a bitmap of a fixed size centred in the cell.
package com.bin.david.form.data.format.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;

public abstract class BitmapDrawFormat<T> implements IDrawFormat<T> {
    private final int imageWidth;
    private final int imageHeight;

    public BitmapDrawFormat(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    protected abstract Bitmap getBitmap(T t, String value, int position);

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        return imageWidth;
    }

    @Override
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        return imageHeight;
    }

    @Override
    public void draw(Canvas canvas, Rect rect, Column<T> column, int position, String text, Paint paint) {
        Bitmap bitmap = getBitmap(column.getDatas().get(position), text, position);
        if (bitmap != null) {
            int left = rect.centerX() - imageWidth / 2;
            int top = rect.centerY() - imageHeight / 2;
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + imageWidth, top + imageHeight), paint);
        }
    }
}
