// Stand-in for SmartTable's TextImageDrawFormat: the cell text with an image beside it (left, top, right or bottom).
package com.bin.david.form.data.format.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;

public abstract class TextImageDrawFormat<T> extends ImageResDrawFormat<T> {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private final int direction;
    private final int drawPadding;

    public TextImageDrawFormat(int imageWidth, int imageHeight, int direction, int drawPadding) {
        super(imageWidth, imageHeight);
        this.direction = direction;
        this.drawPadding = drawPadding;
    }

    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        String text = column.format(position);
        int textWidth = (int) config.getPaint().measureText(text);
        return direction == LEFT || direction == RIGHT ? textWidth + getImageWidth() + drawPadding : Math.max(textWidth, getImageWidth());
    }

    @Override
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        int textHeight = (int) (config.getPaint().getTextSize() * (column.format(position).split("\n").length + 0.3f));
        return direction == TOP || direction == BOTTOM ? textHeight + getImageHeight() + drawPadding : Math.max(textHeight, getImageHeight());
    }

    @Override
    public void draw(Canvas canvas, Rect rect, Column<T> column, int position, String text, Paint paint) {
        Bitmap bitmap = getBitmap(column.getDatas().get(position), text, position);
        Rect textRect = new Rect(rect);
        if (bitmap != null) {
            int w = getImageWidth();
            int h = getImageHeight();
            Rect imageRect;
            switch (direction) {
                case LEFT:
                    imageRect = new Rect(rect.left, rect.centerY() - h / 2, rect.left + w, rect.centerY() + h / 2);
                    textRect.left += w + drawPadding;
                    break;
                case TOP:
                    imageRect = new Rect(rect.centerX() - w / 2, rect.top, rect.centerX() + w / 2, rect.top + h);
                    textRect.top += h + drawPadding;
                    break;
                case BOTTOM:
                    imageRect = new Rect(rect.centerX() - w / 2, rect.bottom - h, rect.centerX() + w / 2, rect.bottom);
                    textRect.bottom -= h + drawPadding;
                    break;
                default:
                    imageRect = new Rect(rect.right - w, rect.centerY() - h / 2, rect.right, rect.centerY() + h / 2);
                    textRect.right -= w + drawPadding;
                    break;
            }
            canvas.drawBitmap(bitmap, null, imageRect, paint);
        }
        Column.drawText(canvas, textRect, text, paint);
    }
}
