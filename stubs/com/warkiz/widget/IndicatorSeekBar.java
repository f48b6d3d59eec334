// Stand-in for IndicatorSeekBar: a horizontal seek bar that draws track, progress and thumb and reports progress.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Indicator mIndicator;
    private OnSeekChangeListener mSeekChangeListener;
    private float mMin;
    private float mMax;
    private float mProgress;
    private boolean mIsFloatProgress;
    private float mThumbRadius;
    private float mThumbTextY;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mThumbRadius = 8 * density;
        mMax = 100;
        if (attrs != null) {
            mMin = attrs.getAttributeFloatValue(NS, "isb_min", 0);
            mMax = attrs.getAttributeFloatValue(NS, "isb_max", 100);
            mProgress = attrs.getAttributeFloatValue(NS, "isb_progress", mMin);
            mIsFloatProgress = attrs.getAttributeBooleanValue(NS, "isb_progress_value_float", false);
        }
        mIndicator = new Indicator(context);
        setMinimumHeight((int) (mThumbRadius * 2 + getPaddingTop() + getPaddingBottom()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mThumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float seekStart() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float seekLength() {
        return Math.max(1, getWidth() - getPaddingRight() - mThumbRadius - seekStart());
    }

    private float getThumbCenterX() {
        float range = mMax - mMin;
        return seekStart() + (range == 0 ? 0 : (mProgress - mMin) / range * seekLength());
    }

    private String getProgressString(float progress) {
        return mIsFloatProgress ? String.valueOf(Math.round(progress * 10) / 10f) : String.valueOf(Math.round(progress));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float trackY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = getThumbCenterX();
        mThumbTextY = trackY - mThumbRadius - mPaint.getTextSize() / 2;
        mPaint.setStrokeWidth(mThumbRadius / 2);
        mPaint.setColor(0xffdddddd);
        canvas.drawLine(thumbX, trackY, seekStart() + seekLength(), trackY, mPaint);
        mPaint.setColor(0xff1593ff);
        canvas.drawLine(seekStart(), trackY, thumbX, trackY, mPaint);
        canvas.drawCircle(thumbX, trackY, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mSeekChangeListener != null) {
                    mSeekChangeListener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (mSeekChangeListener != null) {
                    mSeekChangeListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float fraction = Math.max(0, Math.min(1, (x - seekStart()) / seekLength()));
        float progress = mMin + fraction * (mMax - mMin);
        if (!mIsFloatProgress) {
            progress = Math.round(progress);
        }
        updateProgress(progress, true);
    }

    private void updateProgress(float progress, boolean fromUser) {
        float clamped = Math.max(mMin, Math.min(mMax, progress));
        if (clamped == mProgress) {
            return;
        }
        mProgress = clamped;
        invalidate();
        if (mSeekChangeListener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = Math.round(mProgress);
            params.progressFloat = Math.round(mProgress * 10) / 10f;
            params.fromUser = fromUser;
            mSeekChangeListener.onSeeking(params);
        }
    }

    public synchronized void setProgress(float progress) {
        updateProgress(progress, false);
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public synchronized float getProgressFloat() {
        return Math.round(mProgress * 10) / 10f;
    }

    public synchronized void setMax(float max) {
        mMax = Math.max(mMin, max);
        if (mProgress > mMax) {
            updateProgress(mMax, false);
        }
        invalidate();
    }

    public float getMax() {
        return mMax;
    }

    public Indicator getIndicator() {
        return mIndicator;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mSeekChangeListener = listener;
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return mSeekChangeListener;
    }
}
