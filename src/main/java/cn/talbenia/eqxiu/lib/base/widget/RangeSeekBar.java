package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb range bar over a video's thumbnails (values in ms from absoluteMin to absoluteMax).
 * The thumbs stay at least min_cut_time apart; the part outside the range is dimmed. Changes are
 * reported with the touch action (down/move/up) and the thumb being dragged. A touch away from both
 * thumbs is not taken, so it reaches the view under the bar (the trim screen's frame strip).
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN,
        MAX
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    private static final int HANDLE_COLOR = Color.parseColor("#1593FF");

    private final long absoluteMin;
    private final long absoluteMax;
    private final float thumbWidth;
    private final int barHeight;
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long selectedMin;
    private long selectedMax;
    private long minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = Math.max(absoluteMin + 1, absoluteMax);
        this.selectedMin = absoluteMin;
        this.selectedMax = this.absoluteMax;
        float density = context.getResources().getDisplayMetrics().density;
        thumbWidth = 12 * density;
        barHeight = (int) (50 * density);
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(HANDLE_COLOR);
        thumbPaint.setColor(HANDLE_COLOR);
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public void setSelectedMinValue(long value) {
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float usableWidth() {
        return Math.max(1f, getWidth() - 2 * thumbWidth);
    }

    private float valueToX(long value) {
        return thumbWidth + usableWidth() * (value - absoluteMin) / (float) (absoluteMax - absoluteMin);
    }

    private long xToValue(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - thumbWidth) / usableWidth()));
        return absoluteMin + (long) (fraction * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(barHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        canvas.drawRect(0, 0, minX - thumbWidth, getHeight(), dimPaint);
        canvas.drawRect(maxX + thumbWidth, 0, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(minX, 0, maxX, getHeight(), framePaint);
        canvas.drawRect(new RectF(minX - thumbWidth, 0, minX, getHeight()), thumbPaint);
        canvas.drawRect(new RectF(maxX, 0, maxX + thumbWidth, getHeight()), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float minX = valueToX(selectedMin) - thumbWidth / 2;
                float maxX = valueToX(selectedMax) + thumbWidth / 2;
                pressedThumb = Math.abs(x - minX) <= Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
                if (Math.abs(x - (pressedThumb == Thumb.MIN ? minX : maxX)) > 2 * thumbWidth) {
                    pressedThumb = null;
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyChange(action);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == Thumb.MIN) {
                    selectedMin = Math.max(absoluteMin, Math.min(xToValue(x), selectedMax - minCutTime));
                } else if (pressedThumb == Thumb.MAX) {
                    selectedMax = Math.min(absoluteMax, Math.max(xToValue(x), selectedMin + minCutTime));
                }
                invalidate();
                if (notifyWhileDragging) {
                    notifyChange(action);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                notifyChange(MotionEvent.ACTION_UP);
                pressedThumb = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyChange(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action, pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
