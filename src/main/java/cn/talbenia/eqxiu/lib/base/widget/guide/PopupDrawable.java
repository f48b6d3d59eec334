/*
 * Draws a rounded-rectangle popup body and a triangular arrow, both filled in one fixed color,
 * inside the canvas clip bounds. The arrow position read on each draw decides both how the body is
 * trimmed to leave room for the arrow and where the arrow triangle goes. For each of the four
 * named positions, draw recomputes arrowLeft, so a value set through setArrowLeft is replaced at
 * the next draw.
 */
package cn.talbenia.eqxiu.lib.base.widget.guide;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Logger;
import app.util.ViewUtils;

public class PopupDrawable extends Drawable {
    public static final int ARROW_POSITION_LEFT_BOTTOM = 1;
    public static final int ARROW_POSITION_RIGHT_BOTTOM = 2;
    public static final int ARROW_POSITION_LEFT = 3;
    public static final int ARROW_POSITION_RIGHT = 4;
    /**
     * Pixel sizes: the arrow sticks out ARROW_HEIGHT from the body and spans ARROW_WIDTH along its
     * edge.
     */
    public static final int DEFAULT_ARROW_LEFT = 40;
    public static final int ARROW_HEIGHT = 20;
    public static final int ARROW_WIDTH = 40;

    private int arrowPosition;
    private int arrowLeft = DEFAULT_ARROW_LEFT;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Logger.info("test");
        int saveCount = canvas.save();
        // Everything below is laid out from the clip bounds, not from the drawable's own bounds.
        Rect clipBounds = canvas.getClipBounds();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#FF5A89"));
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = null;
        // The body gives up ARROW_HEIGHT to the arrow: RIGHT trims the right side, any unnamed
        // value trims the bottom, and LEFT trims the left side and the bottom. For example, clip
        // bounds of 0,0,400,200 with LEFT give a body of 20,0,400,180.
        switch (arrowPosition) {
            case ARROW_POSITION_LEFT:
                rectF = new RectF(clipBounds.left + ARROW_HEIGHT, clipBounds.top, clipBounds.right, clipBounds.bottom - ARROW_HEIGHT);
                break;
            case ARROW_POSITION_RIGHT:
                rectF = new RectF(clipBounds.left, clipBounds.top, clipBounds.right - ARROW_HEIGHT, clipBounds.bottom);
                break;
            default:
                rectF = new RectF(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom - ARROW_HEIGHT);
                break;
        }
        canvas.drawRoundRect(rectF, ViewUtils.dpToPx(10), ViewUtils.dpToPx(10), paint);

        Path path = new Path();
        switch (arrowPosition) {
            // The bottom arrows have a 40px base on the body's bottom edge and a tip 20px below
            // it, 20px along from the base's start. LEFT_BOTTOM starts the base at x 80;
            // RIGHT_BOTTOM starts it at width - 80, so a width of 400 gives a base from 320 to 360
            // and a tip at 340.
            case ARROW_POSITION_LEFT_BOTTOM:
                arrowLeft = 80;
                path.moveTo(arrowLeft, clipBounds.bottom - ARROW_HEIGHT);
                path.lineTo(arrowLeft + ARROW_WIDTH, clipBounds.bottom - ARROW_HEIGHT);
                path.lineTo(arrowLeft + ARROW_HEIGHT, clipBounds.bottom);
                path.close();
                break;
            case ARROW_POSITION_RIGHT_BOTTOM:
                arrowLeft = clipBounds.width() - 80;
                path.moveTo(arrowLeft, clipBounds.bottom - ARROW_HEIGHT);
                path.lineTo(arrowLeft + ARROW_WIDTH, clipBounds.bottom - ARROW_HEIGHT);
                path.lineTo(arrowLeft + ARROW_HEIGHT, clipBounds.bottom);
                path.close();
                break;
            case ARROW_POSITION_LEFT:
                // The side arrows are centered vertically: for a height of 200 the base runs from
                // y 80 to 120 at x 20 (LEFT) or width - 20 (RIGHT), and the tip sits at y 100 on
                // the outer edge.
                arrowLeft = clipBounds.height() / 2 - ARROW_HEIGHT;
                path.moveTo(ARROW_HEIGHT, arrowLeft);
                path.lineTo(ARROW_HEIGHT, arrowLeft + ARROW_WIDTH);
                path.lineTo(0, clipBounds.height() / 2);
                path.close();
                break;
            case ARROW_POSITION_RIGHT:
                arrowLeft = clipBounds.height() / 2 - ARROW_HEIGHT;
                path.moveTo(clipBounds.width() - ARROW_HEIGHT, arrowLeft);
                path.lineTo(clipBounds.width() - ARROW_HEIGHT, arrowLeft + ARROW_WIDTH);
                path.lineTo(clipBounds.width(), clipBounds.height() / 2);
                path.close();
                break;
        }
        // An unnamed position adds nothing to the path, so only the body is drawn.
        canvas.drawPath(path, paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // The rounded corners and the area around the arrow stay unpainted, so the drawable can't
        // report itself opaque.
        return PixelFormat.TRANSLUCENT;
    }

    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    /**
     * invalidateSelf asks the host for a redraw, but draw replaces this value for the four named
     * positions.
     */
    public void setArrowLeft(int arrowLeft) {
        this.arrowLeft = arrowLeft;
        invalidateSelf();
    }

    public int getArrowLeft() {
        return arrowLeft;
    }

    public int getArrowPosition() {
        return arrowPosition;
    }
}
