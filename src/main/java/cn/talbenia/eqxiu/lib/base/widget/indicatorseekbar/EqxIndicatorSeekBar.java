/*
 * Extends the library seek bar so it can draw the current progress text, followed by a unit
 * string, at the thumb, and so that setting progress from code can skip the change listener. The
 * parent keeps the progress value, its formatter, the thumb centre and the text baseline private,
 * so this class reads them through reflection on every draw. onDraw lets the parent paint first
 * and then draws the unit text on top, but only while showUnit is true. The constructor chain ends
 * in init, which sets up the text paint and resizes the indicator bubble once per instance.
 * Reflection failures are caught, so a missing member hides the text or puts it at the origin
 * instead of throwing.
 */
package cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.warkiz.widget.Indicator;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.CircleBubbleView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.util.ViewUtils;

/**
 * EqxIndicatorSeekBar
 * <p>
 * 重写IndicatorSeekBar，增加单位。
 */
public class EqxIndicatorSeekBar extends IndicatorSeekBar {

    /**
     * Appended straight after the parent's formatted progress string with no separator.
     */
    private String unit = "s";
    private boolean showUnit = false;
    private Paint unitPaint;
    /**
     * getDeclaredField and getDeclaredMethod only see members declared on the class itself, so
     * lookups go through the parent class rather than getClass().
     */
    private Class<IndicatorSeekBar> clazzIndicatorSeekBar = IndicatorSeekBar.class;

    private int unitColor = Color.BLACK;

    public EqxIndicatorSeekBar(Context context) {
        this(context, null);
    }

    public EqxIndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqxIndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The colour is set from unitColor on each draw, so setUnitColor shows on the next redraw and
     * the white colour set in init is always replaced.
     */
    private void drawThumbText(Canvas canvas) {
        PointF pointF = getThumbTextPosition();
        String progress1 = getProgressStringByReflect();
        unitPaint.setColor(unitColor);
        unitPaint.setAntiAlias(true);
        // A null string means reflection failed, and nothing is drawn.
        if (!TextUtils.isEmpty(progress1))
            canvas.drawText(progress1,  pointF.x, pointF.y, unitPaint);
    }

    /**
     * Passes the parent's private mProgress to its private formatter and appends unit; returns
     * null if any reflection step throws.
     */
    private String getProgressStringByReflect() {
        String result = null;
        try {
            Field mProgressField = clazzIndicatorSeekBar.getDeclaredField("mProgress");
            mProgressField.setAccessible(true);
            // The unboxing cast only works while mProgress is declared as a float.
            float mProgress = (float) mProgressField.get(this);
            Method getProgressStringMethod = clazzIndicatorSeekBar.getDeclaredMethod("getProgressString", float.class);
            getProgressStringMethod.setAccessible(true);
            result = getProgressStringMethod.invoke(this, mProgress) + unit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both coordinates are assigned only after both reflective reads succeed, so any failure
     * leaves the point at (0,0).
     */
    private PointF getThumbTextPosition() {
        PointF pointF = new PointF();
        try {
            //返回滑块的中心
            Method getThumbCenterXMethod = clazzIndicatorSeekBar.getDeclaredMethod("getThumbCenterX");
            getThumbCenterXMethod.setAccessible(true);
            float getThumbCenterX = (float) getThumbCenterXMethod.invoke(this);

            Field mThumbTextYField = clazzIndicatorSeekBar.getDeclaredField("mThumbTextY");
            mThumbTextYField.setAccessible(true);
            float mThumbTextY = (float) mThumbTextYField.get(this);
            pointF.x = getThumbCenterX;
            pointF.y = mThumbTextY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pointF;
    }

    private void init() {
        unitPaint = new Paint();
        unitPaint.setTextSize(ViewUtils.spToPx(getContext(), 12));
        unitPaint.setColor(Color.WHITE);
        // Centre alignment makes x the middle of the text, so the label sits centred over the
        // thumb.
        unitPaint.setTextAlign(Paint.Align.CENTER);
        resetIndicatorSize();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The parent draws first, so the unit text is painted over the track and thumb.
        super.onDraw(canvas);
        if (showUnit) {
            drawThumbText(canvas);
        }
    }

    /**
     * Sets the width and height of the Indicator's bubble to 30dp and 1.2 times that, then
     * rebuilds its path. At density 2 this gives 60px and 72px. Any exception is
     * swallowed, and fields already set keep their new values.
     */
    void resetIndicatorSize() {
        try {
            Field mainTextField = Indicator.class.getDeclaredField("mCircleBubbleView");
            mainTextField.setAccessible(true);
            CircleBubbleView indicatorTextConfig = (CircleBubbleView) mainTextField.get(getIndicator());
            Field mIndicatorWidthField = CircleBubbleView.class.getDeclaredField("mIndicatorWidth");
            mIndicatorWidthField.setAccessible(true);
            Field mIndicatorHeightField = CircleBubbleView.class.getDeclaredField("mIndicatorHeight");
            mIndicatorHeightField.setAccessible(true);
            float size = ViewUtils.dpToPx(30);
            mIndicatorWidthField.set(indicatorTextConfig, size);
            mIndicatorHeightField.set(indicatorTextConfig, size * 1.2f);
            Method setIndicatorSizeMethod = CircleBubbleView.class.getDeclaredMethod("initPath");
            setIndicatorSizeMethod.setAccessible(true);
            setIndicatorSizeMethod.invoke(indicatorTextConfig);
        } catch (Exception e) {
        }
    }

    /**
     * 强行设置mIsFloatProgress
     */
    public void setIsProgressFloatByReflect(boolean b){
        try {
            // Writes the parent's private flag directly; this method requests no redraw itself.
            Field mIsFloatProgressField = clazzIndicatorSeekBar.getDeclaredField("mIsFloatProgress");
            mIsFloatProgressField.setAccessible(true);
            mIsFloatProgressField.setBoolean(this, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置进度条百分比
     * 屏蔽callback
     */
    @Override
    public synchronized void setProgress(float progress) {
        // The listener is detached around the parent call, so a progress change made from code
        // does not reach it and the same listener is put back afterwards.
        OnSeekChangeListener callBack = getOnSeekChangeListener();
        setOnSeekChangeListener(null);
        super.setProgress(progress);
        setOnSeekChangeListener(callBack);
    }

    /**
     * 设置进度百分比
     * 不屏蔽callback
     */
    public synchronized void setProgressAndCallback(float progress) {
        // Calls the parent directly, bypassing the override, so the attached listener is notified.
        super.setProgress(progress);
    }

    public String getUnit() {
        return unit;
    }

    public int getUnitColor() {
        return unitColor;
    }

    public boolean isShowUnit() {
        return showUnit;
    }

    public void setShowUnit(boolean showUnit) {
        // No invalidate here; the change appears on the next draw.
        this.showUnit = showUnit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitColor(int unitColor) {
        this.unitColor = unitColor;
    }
}
