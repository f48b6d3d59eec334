// Stand-in for MPAndroidChart 3.1 BarLineChartBase: draws axes, grid, labels and the line/bar data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<?>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContentRect = new RectF();
    protected boolean mDragXEnabled = true;
    protected boolean mDragYEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDrawGridBackground = false;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** The bar data drawn by this chart, if any. */
    protected BarData getBarDataToDraw() {
        return null;
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarData barData = getBarDataToDraw();
        float halfBar = barData != null ? barData.getBarWidth() / 2f : 0f;
        mXAxis.calculate(mData.getXMin() - halfBar, mData.getXMax() + halfBar);
        float yMin = Math.min(0f, mData.getYMin());
        mAxisLeft.calculate(yMin, mData.getYMax());
        mAxisRight.calculate(yMin, mData.getYMax());
        float text = dp(10);
        mContentRect.set(getPaddingLeft() + (mAxisLeft.isEnabled() ? dp(30) : dp(8)), getPaddingTop() + dp(8),
                getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? dp(30) : dp(8)),
                getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? text + dp(mXAxis.getYOffset()) + dp(4) : dp(8)));
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
            if (set instanceof IBarDataSet) {
                drawBars(canvas, (IBarDataSet) set, axis, barData != null ? barData.getBarWidth() : 0.85f);
            } else {
                drawLine(canvas, set, axis);
            }
        }
    }

    protected float px(float x) {
        return mContentRect.left + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * mContentRect.width();
    }

    protected float py(float y, AxisBase axis) {
        return mContentRect.bottom - (y * mPhaseY - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * mContentRect.height();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setTextSize(dp(axis.getTextSize()));
        for (float value : axis.mEntries) {
            float y = mContentRect.bottom - (value - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * mContentRect.height();
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                mPaint.setPathEffect(axis.getGridDashPathEffect());
                Path grid = new Path();
                grid.moveTo(mContentRect.left, y);
                grid.lineTo(mContentRect.right, y);
                canvas.drawPath(grid, mPaint);
                mPaint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(axis.getTextColor());
                mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.getFormattedLabel(value), left ? mContentRect.left - dp(4) : mContentRect.right + dp(4), y + mPaint.getTextSize() / 3, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getGridColor());
            float x = left ? mContentRect.left : mContentRect.right;
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float labelY = bottom ? mContentRect.bottom + dp(mXAxis.getYOffset()) + mPaint.getTextSize() : mContentRect.top - dp(mXAxis.getYOffset());
        for (float value : mXAxis.mEntries) {
            float x = px(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            String label = mXAxis.getFormattedLabel(value);
            if (label != null) {
                canvas.drawText(label, x, labelY, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getGridColor());
            float y = bottom ? mContentRect.bottom : mContentRect.top;
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
        }
    }

    private void drawBars(Canvas canvas, IBarDataSet set, YAxis axis, float barWidth) {
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            mPaint.setColor(set.getColor());
            float top = py(e.getY(), axis);
            float base = py(0f, axis);
            canvas.drawRect(px(e.getX() - barWidth / 2), Math.min(top, base), px(e.getX() + barWidth / 2), Math.max(top, base), mPaint);
            drawValue(canvas, set, e, px(e.getX()), Math.min(top, base) - dp(4));
        }
    }

    private void drawLine(Canvas canvas, IDataSet<? extends Entry> set, YAxis axis) {
        if (set.getEntryCount() == 0) {
            return;
        }
        LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY(), axis);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (line != null && line.getMode() != LineDataSet.Mode.LINEAR) {
                Entry prev = set.getEntryForIndex(i - 1);
                float prevX = px(prev.getX());
                float prevY = py(prev.getY(), axis);
                float midX = (prevX + x) / 2;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (line != null && line.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), mContentRect.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), mContentRect.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(line.getFillColor());
            mPaint.setAlpha(line.getFillAlpha());
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(line != null ? line.getLineWidth() : 1f));
        canvas.drawPath(path, mPaint);
        mPaint.setStrokeWidth(1f);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY(), axis);
            if (line != null && line.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(line.getCircleColors().isEmpty() ? set.getColor() : line.getCircleColors().get(i % line.getCircleColors().size()));
                canvas.drawCircle(x, y, dp(line.getCircleRadius()), mPaint);
            }
            drawValue(canvas, set, e, x, y - dp(6));
        }
    }

    private void drawValue(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled() || set.getEntryCount() > mMaxVisibleCount) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float value = e.getY();
        canvas.drawText(value == (int) value ? String.valueOf((int) value) : String.valueOf(value), x, y, mPaint);
    }
}
