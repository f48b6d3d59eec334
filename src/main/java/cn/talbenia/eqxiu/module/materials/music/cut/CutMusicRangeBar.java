/*
 * Custom view that draws a background bitmap between two draggable handles, dims the unselected
 * sides and draws a red playback line. Handles live in pixels within [sliderWidth, viewWidth -
 * sliderWidth], and the listener gets offsets from sliderWidth along barWidth. onMeasure lays
 * everything out, resets both handles to the full range and reports once. Touch drags move a
 * handle and report on ACTION_UP, while setLeftBarX, setRightBarX and setCurrentBarX convert
 * milliseconds to pixels using durationMs, which callers set through setDuration.
 */
package cn.talbenia.eqxiu.module.materials.music.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.util.ViewUtils;

import res.ColorRes;
import res.DrawableRes;

public class CutMusicRangeBar extends View {

    /**
     * Set by a handle move so ACTION_UP reports only real drags, not plain taps.
     */
    private boolean dragged;
    private int bgHeight;
    private Bitmap bgBitmap;
    private Paint paint;
    private Rect leftMaskRect;
    private Rect rightMaskRect;

    private int leftBarX;
    private int rightBarX;
    private int currentBarX;
    private int barWidth;
    private int viewWidth;
    private int viewHeight;

    private int touchDeltaX;
    private int sliderWidth;
    private int sliderHeight;
    private int lastTouchX, touchX;
    /**
     * Masks and lines start at this y; the labels sit above it at 4/5 and 2/5 of it.
     */
    private int barTop = 120;
    private Bitmap sliderBitmap;
    /**
     * Default of 240000 ms until setDuration is called.
     */
    private volatile long durationMs = 60000 * 4;
    private boolean draggingLeft;
    private boolean draggingRight;

    String startLabel;
    float startLabelWidth;
    String endLabel;
    float endLabelWidth;

    public interface RangeListener {
        void onRangeChanged(int left, int right, int barWidth);
    }

    private RangeListener listener;

    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private int cropType = 0;

    public CutMusicRangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutMusicRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    private void initResources(Context ctx) {
        leftMaskRect = new Rect();
        rightMaskRect = new Rect();
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgBitmap = BitmapFactory.decodeResource(ctx.getResources(), DrawableRes.cut_music_length_bg);
        sliderBitmap = BitmapFactory.decodeResource(ctx.getResources(), DrawableRes.cut_music_slider);
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(ViewUtils.getColor(ColorRes.lib_color_31364a));
        // Offset by sliderWidth so it starts at the bar origin, and centred in the area below
        // barTop.
        canvas.drawBitmap(bgBitmap, sliderWidth, barTop + (viewHeight - barTop - bgHeight) / 2, paint);
    }

    private void drawLeftHandle(Canvas canvas) {
        // The mask runs from x 0 to the left handle and dims the unselected start.
        leftMaskRect.right = leftBarX;
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ViewUtils.getColor(ColorRes.lib_color_33000000));
        canvas.drawRect(leftMaskRect, paint);
        paint.setColor(ViewUtils.getColor(ColorRes.main_color));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5.f);
        canvas.drawLine(leftBarX, barTop, leftBarX, viewHeight, paint);
        paint.reset();
        // The left slider image is drawn to the left of its line and the right one to the right,
        // matching the hit areas in hitLeftHandle and hitRightHandle.
        canvas.drawBitmap(sliderBitmap, leftBarX - sliderWidth, viewHeight - sliderHeight, paint);
        drawLeftLabel(canvas);
    }

    private void drawLeftLabel(Canvas canvas) {
        paint.reset();
        paint.setColor(ViewUtils.getColor(ColorRes.white));
        paint.setStrokeWidth(5.f);
        paint.setTextSize(40.f);
        paint.setTextAlign(Paint.Align.CENTER);
        if (cropType == 1) {
            // Range-only mode rounds to whole seconds, while formatPosition truncates. Example:
            // 89600 ms shows "01:30" here and "01:29" through formatPosition.
            startLabel = formatDuration((long) (durationMs * ((leftBarX - sliderWidth) * 1.f / barWidth)));
        } else {
            startLabel = formatPosition(leftBarX - sliderWidth);
        }
        startLabelWidth = paint.measureText(startLabel);
        // Keeps the label centre at least half its width from the left edge so the text is not
        // clipped.
        float labelCenterX = startLabelWidth / 2f > leftBarX ? startLabelWidth / 2f : leftBarX;
        // The start label sits lower than the end label so the two do not overlap when the handles
        // are close.
        canvas.drawText(startLabel, labelCenterX, barTop * 4 / 5, paint);
    }

    private void drawCurrentLine(Canvas canvas) {
        paint.reset();
        paint.setColor(ViewUtils.getColor(ColorRes.lib_color_ff0000));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5.f);
        canvas.drawLine(currentBarX, barTop, currentBarX, viewHeight, paint);
    }

    private void drawRightHandle(Canvas canvas) {
        rightMaskRect.left = rightBarX;
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ViewUtils.getColor(ColorRes.lib_color_33000000));
        canvas.drawRect(rightMaskRect, paint);
        paint.setColor(ViewUtils.getColor(ColorRes.main_color));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5.f);
        canvas.drawLine(rightBarX, barTop, rightBarX, viewHeight, paint);
        paint.reset();
        canvas.drawBitmap(sliderBitmap, rightBarX, viewHeight - sliderHeight, paint);
        drawRightLabel(canvas);
    }

    private void drawRightLabel(Canvas canvas) {
        paint.reset();
        paint.setColor(ViewUtils.getColor(ColorRes.white));
        paint.setStrokeWidth(5.f);
        paint.setTextSize(40.f);
        paint.setTextAlign(Paint.Align.CENTER);
        if (cropType == 1) {
            endLabel = formatDuration((long) (durationMs * ((rightBarX - sliderWidth) * 1.f / barWidth)));
        } else {
            endLabel = formatPosition(rightBarX - sliderWidth);
        }
        endLabelWidth = paint.measureText(endLabel);
        // Keeps the end label's right edge inside the view.
        float labelCenterX = viewWidth - endLabelWidth / 2f < rightBarX ? viewWidth - endLabelWidth / 2f : rightBarX;
        canvas.drawText(endLabel, labelCenterX, barTop * 2 / 5, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawLeftHandle(canvas);
        drawRightHandle(canvas);
        drawCurrentLine(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every measure pass resets both handles to the full range, so a re-measure discards the
        // current selection.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Until the view has a width and both bitmaps decoded, nothing is laid out or reported.
        if (viewWidth <= 0 || bgBitmap == null || sliderBitmap == null) {
            return;
        }

        bgHeight = bgBitmap.getHeight();
        sliderHeight = sliderBitmap.getHeight();
        sliderWidth = sliderBitmap.getWidth();

        leftBarX = sliderWidth;
        currentBarX = sliderWidth;
        rightBarX = viewWidth - sliderWidth;

        leftMaskRect.left = 0;
        leftMaskRect.top = barTop;
        leftMaskRect.bottom = viewHeight;

        rightMaskRect.right = viewWidth;
        rightMaskRect.top = barTop;
        rightMaskRect.bottom = viewHeight;

        // Example: viewWidth 1080 and sliderWidth 40 give barWidth 1000.
        barWidth = viewWidth - sliderWidth * 2;

        // The background is replaced by a copy scaled to the bar width.
        bgBitmap = PictureUtil.scaleBitmapToFit(bgBitmap, barWidth, bgHeight);

        if (listener != null) {
            // Reports left 0 and right barWidth, so the listener starts with the whole duration
            // selected.
            listener.onRangeChanged(leftBarX - sliderWidth, rightBarX - sliderWidth, barWidth);
        }

        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN picks the handle by hit area. Touches elsewhere drag nothing but are still
        // consumed, since the method always returns true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getX();
                if (hitLeftHandle(lastTouchX)) {
                    draggingLeft = true;
                    draggingRight = false;
                } else if (hitRightHandle(lastTouchX)) {
                    draggingLeft = false;
                    draggingRight = true;
                } else {
                    draggingLeft = false;
                    draggingRight = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = (int) event.getX();
                touchDeltaX = touchX - lastTouchX;
                if (draggingLeft) {
                    leftBarX += touchDeltaX;
                    if (leftBarX >= rightBarX) {
                        // A left handle reaching the right one is pushed back to 10 px before it.
                        // Example: right 500, left 520 gives 520 - (20 + 10) = 490.
                        leftBarX -= (leftBarX - rightBarX) + 10;
                    }
                    // Anything left of the bar start
                    // snaps to the start.
                    if (leftBarX < sliderWidth) {
                        leftBarX = sliderWidth;
                    }
                    dragged = true;
                } else if (draggingRight) {
                    rightBarX += touchDeltaX;
                    if (rightBarX <= leftBarX) {
                        // Mirrors the left case: the right handle ends up 10 px after the left
                        // one.
                        rightBarX += (leftBarX - rightBarX) + 10;
                    }
                    // Mirrors the left clamp: anything past the bar end snaps to the end.
                    if (rightBarX > viewWidth - sliderWidth) {
                        rightBarX = viewWidth - sliderWidth;
                    }
                    dragged = true;
                }
                postInvalidate();
                lastTouchX = touchX;
                break;
            case MotionEvent.ACTION_UP:
                // Reports once per gesture, on release, rather than on every move.
                if (listener != null && dragged) {
                    listener.onRangeChanged(leftBarX - sliderWidth, rightBarX - sliderWidth, barWidth);
                }
                dragged = false;
                break;
        }

        return true;
    }

    public void setCurrentBarX(long position) {
        // Positions past the duration clamp to the bar end. Example: barWidth 1000, sliderWidth
        // 40, durationMs 240000 and position 60000 give x 290.
        currentBarX = (int) (position > durationMs ? durationMs * 1.f / durationMs * barWidth + sliderWidth : position * 1.f / durationMs * barWidth + sliderWidth);
        postInvalidate();
    }

    private String formatPosition(int progress) {
        String result = "";
        if (viewWidth > 0) {
            // Returns "" before the first measure, when barWidth is not yet known.
            long duration = (long) (durationMs * (progress * 1.f / barWidth));
            result = timeFormat.format(duration);
        }
        return result;
    }

    public String formatDuration(long ms) {
        // Rounds to whole seconds before splitting, so 89600 ms becomes 90 s, shown as "01:30";
        // minutes are not capped at 59.
        long m = Math.round(ms / 1000f) / 60;
        long s = Math.round(ms / 1000f) % 60;
        String label = "";

        if (m < 10) {
            label += "0";
        }
        label += m + ":";
        if (s < 10) {
            label += "0";
        }
        label += s;
        return label;
    }

    public void setLeftBarX(long currentPosition) {
        float progress = currentPosition * 1.f / durationMs * barWidth;
        leftBarX = (int) (progress + sliderWidth);
        // When the left handle lands on or past the right one, the right handle jumps to the bar
        // end instead of the left one being clamped.
        if (leftBarX >= rightBarX) {
            rightBarX = viewWidth - sliderWidth;
        }
        postInvalidate();

        if (listener != null) {
            listener.onRangeChanged(leftBarX - sliderWidth, rightBarX - sliderWidth, barWidth);
        }
    }

    public void setRightBarX(long currentPosition) {
        float progress = currentPosition * 1.f / durationMs * barWidth;
        rightBarX = (int) (progress + sliderWidth);
        // Mirrors setLeftBarX: the left handle jumps back to the bar start.
        if (rightBarX <= leftBarX) {
            leftBarX = sliderWidth;
        }
        postInvalidate();

        if (listener != null) {
            listener.onRangeChanged(leftBarX - sliderWidth, rightBarX - sliderWidth, barWidth);
        }
    }

    private boolean hitLeftHandle(int touchX) {
        // The hit area is the slider width just left of the line, and only counts while the
        // handles are in order.
        return touchX > leftBarX - sliderWidth && touchX < leftBarX && leftBarX < rightBarX;
    }

    private boolean hitRightHandle(int touchX) {
        return touchX > rightBarX && touchX < rightBarX + sliderWidth && rightBarX > leftBarX;
    }

    public void setCutMusicListener(RangeListener listener) {
        this.listener = listener;
    }

    /**
     * Does not redraw; the new value is used on the next draw or conversion.
     */
    public void setDuration(long duration) {
        this.durationMs = duration;
    }

    public void setCropMusicType(int type) {
        cropType = type;
    }
}
