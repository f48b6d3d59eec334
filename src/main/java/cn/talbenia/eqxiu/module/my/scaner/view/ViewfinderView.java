/*
 * Draws a scanning overlay over the camera preview: a mask outside the framing rectangle from
 * CameraManager, a border, corner brackets, a label, a moving oval laser and the candidate result
 * points. While resultBitmap is null, onDraw schedules a repaint of the frame area every 10 ms,
 * and drawLaser moves the laser 5 px on each repaint. The laser position sits in static fields, so
 * all instances share it. Points given to addPossibleResultPoint are drawn large on the next
 * repaint and small on the one after.
 */
package cn.talbenia.eqxiu.module.my.scaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

import app.ids.StyleableRes;

import app.util.ViewUtils;

public final class ViewfinderView extends View {

    private static final int[] SCANNER_ALPHAS = {0, 64, 128, 192, 255, 192,
            128, 64};

    /**
     * One Paint serves every helper, so each helper sets its own colour first, and drawLaser
     * clears its shader afterwards so later shapes are not gradient-filled.
     */
    private final Paint paint;

    /**
     * While this is non-null, the mask uses resultColor, the bitmap replaces the frame
     * decorations, and no further repaint is scheduled.
     */
    private Bitmap resultBitmap;

    private final int maskColor;

    private final int resultColor;

    private final int frameColor;

    private final int laserColor;

    private final int resultPointColor;

    private final int cornerColor;

    private final int labelTextColor;

    private final String labelText;

    private final float labelTextSize;

    private int scanCounter;

    /**
     * Holds the points gathered since the last repaint; onDraw swaps in a fresh set whenever this
     * one is non-empty.
     */
    private Collection<ResultPoint> possibleResultPoints;

    /**
     * Holds the points drawn on the previous repaint, or null when that repaint had none.
     */
    private Collection<ResultPoint> lastPossibleResults;

    /**
     * Top edge of the laser oval in canvas pixels. It is static, so it is shared across instances
     * and outlives a view, and 0 means not yet seeded.
     */
    public static int laserY = 0;

    /**
     * Frame bottom captured when the laser is seeded; the laser restarts once laserY passes it.
     */
    public static int laserBottom = 0;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.ViewfinderView);
        laserColor = ta.getColor(StyleableRes.ViewfinderView_laser_color, 0x00FF00);
        cornerColor = ta.getColor(StyleableRes.ViewfinderView_corner_color, 0x00FF00);
        frameColor = ta.getColor(StyleableRes.ViewfinderView_frame_color, 0xFFFFFF);
        resultPointColor = ta.getColor(StyleableRes.ViewfinderView_result_point_color, 0xc0ffff00);
        maskColor = ta.getColor(StyleableRes.ViewfinderView_mask_color, 0x60000000);
        resultColor = ta.getColor(StyleableRes.ViewfinderView_result_color, 0xb0000000);

        labelTextColor = ta.getColor(StyleableRes.ViewfinderView_label_text_color, 0x90ffffff);
        labelText = ta.getString(StyleableRes.ViewfinderView_label_text);
        labelTextSize = ta.getFloat(StyleableRes.ViewfinderView_label_text_size, 36);
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        scanCounter = 0;
        possibleResultPoints = new HashSet<>(5);
    }

    /**
     * Each corner gets two overlapping 8 by 40 px bars that form an L inside the frame. With left
     * 100 and top 200, the top-left bars cover x 100-108, y 200-240 and x 100-140, y 200-208.
     */
    private void drawCornerRects(Canvas canvas, Rect frame) {
        paint.setColor(cornerColor);
        int cornerLength = 40;
        int cornerWidth = 8;
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
    }

    /**
     * Paints four bands above, left of, right of and below the frame. The +1 offsets count
     * frame.right and frame.bottom as part of the frame, so its interior stays uncovered.
     */
    private void drawMaskRects(Canvas canvas, Rect frame, int width, int height) {
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    private void drawFrame(Canvas canvas, Rect frame) {
        paint.setColor(frameColor);
        int thick = 2;
        canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top + thick, frame.left + thick, frame.bottom - 1, paint);
        canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
        canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);
    }

    private void drawLaser(Canvas canvas, Rect frame) {

        paint.setColor(laserColor);

        LinearGradient linearGradient = new LinearGradient(frame.left, laserY, frame.left, laserY + 10,
                adjustColorAlpha(laserColor), laserColor, Shader.TileMode.MIRROR);
        // This is the only gradient installed on the paint. It is centred on the frame's middle
        // and on the middle of the 10 px laser, and fades from laserColor to the same colour at
        // 0x20 alpha over 360 px.
        RadialGradient radialGradient = new RadialGradient(frame.left + frame.width() / 2, laserY + 5, 360.0f,
                laserColor, adjustColorAlpha(laserColor), Shader.TileMode.MIRROR);
        new SweepGradient(frame.left + frame.width() / 2, laserY + 10, adjustColorAlpha(laserColor), laserColor);
        new ComposeShader(radialGradient, linearGradient, PorterDuff.Mode.ADD);
        paint.setShader(radialGradient);
        // Move the scan line down by 5 pixels per frame and restart at the top once it passes the bottom
        if (laserY <= laserBottom) {
            canvas.drawOval(new RectF(frame.left + 20, laserY, frame.right - 20, laserY + 10), paint);
            laserY += 5;
        } else {
            // Example with top 200 and bottom 700: laserY steps 200, 205, up to 700, and each of
            // these is drawn. At 705 it resets to 200, and that repaint draws no laser.
            laserY = frame.top;
        }
        paint.setShader(null);
    }

    /* Replaces the first two hex digits of the color with 20 */
    public int adjustColorAlpha(int color) {
        // For 0xFF00FF00, the alpha byte ff becomes 20, giving 0x2000FF00.
        return (color & 0x00FFFFFF) | 0x20000000;
    }

    /**
     * Centres the text on the frame, with its baseline 40 px plus 20 dp below the frame bottom;
     * the size is in pixels, 36 by default.
     */
    private void drawLabelText(Canvas canvas, Rect frame) {
        paint.setColor(labelTextColor);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int bottomMargin = 40;
        canvas.drawText(labelText, frame.left + frame.width() / 2, frame.bottom + bottomMargin + ViewUtils.dpToPx(20), paint);
    }

    /**
     * The invalidate is needed as well as the clear: onDraw schedules its next repaint only while
     * resultBitmap is null, so this call restarts the scanning animation.
     */
    public void recycleResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Each repaint draws the mask, then either the result bitmap or the decorations and points.
     * Exceptions are printed and swallowed, and one thrown before postInvalidateDelayed stops the
     * repaint loop.
     */
    @Override
    public void onDraw(Canvas canvas) {

        try {
            Rect frame = CameraManager.get().getFramingRect();
            if (frame == null) {
                return;
            }
            // Seeding happens only while a static value is zero, so a later view with a different
            // frame keeps the old bounds.
            if (laserY == 0 || laserBottom == 0) {
                laserY = frame.top;
                laserBottom = frame.bottom;
            }
            int width = canvas.getWidth();
            int height = canvas.getHeight();


            drawMaskRects(canvas, frame, width, height);

            if (resultBitmap != null) {
                // Draw the opaque result bitmap over the scanning rectangle
                paint.setAlpha(255);
                canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
            } else {
                drawFrame(canvas, frame);
                drawCornerRects(canvas, frame);
                drawLabelText(canvas, frame);
                drawLaser(canvas, frame);

                // Both collections are read before either field is reassigned, so this repaint
                // draws the new points large and the previous ones small.
                Collection<ResultPoint> currentPossible = possibleResultPoints;
                Collection<ResultPoint> currentLast = lastPossibleResults;
                if (currentPossible.isEmpty()) {
                    lastPossibleResults = null;
                } else {
                    possibleResultPoints = new HashSet<>(5);
                    lastPossibleResults = currentPossible;
                    paint.setAlpha(255);
                    paint.setColor(resultPointColor);
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                    }
                }
                // currentLast is the set from the previous repaint, drawn with a 3 px radius
                // instead of 6 px.
                if (currentLast != null) {
                    paint.setAlpha(127);
                    paint.setColor(resultPointColor);
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                    }
                }

                // Request another update after the animation delay, repainting only the scanning rectangle
                postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

}
