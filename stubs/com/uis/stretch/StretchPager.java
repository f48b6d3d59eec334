// Stand-in for StretchPager: a ViewPager that can be pulled past its first/last page, shows a view there and reports the pull.
package com.uis.stretch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listener.OnRangeListener;

public class StretchPager extends ViewPager {
    public static final int STRETCH_NONE = 0;
    public static final int STRETCH_LEFT = 0x1;
    public static final int STRETCH_RIGHT = 0x10;

    private int stretchModel = STRETCH_NONE;
    private View leftView;
    private View rightView;
    private OnRangeListener listener;
    private float downX;
    private int distance;
    private int direction;
    private boolean passed;

    public StretchPager(Context context) {
        this(context, null);
    }

    public StretchPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStretchModel(int model) {
        stretchModel = model;
    }

    public void setRefreshView(View left, View right) {
        leftView = left;
        rightView = right;
    }

    public void setOnStretchListener(OnRangeListener listener) {
        this.listener = listener;
    }

    private int threshold(View view) {
        if (view == null) {
            return (int) (60 * getResources().getDisplayMetrics().density);
        }
        if (view.getMeasuredWidth() == 0) {
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        }
        return Math.max(1, view.getMeasuredWidth());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                distance = 0;
                direction = STRETCH_NONE;
                passed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (count > 0 && dx < 0 && getCurrentItem() == count - 1 && (stretchModel & STRETCH_RIGHT) != 0) {
                    direction = STRETCH_RIGHT;
                } else if (count > 0 && dx > 0 && getCurrentItem() == 0 && (stretchModel & STRETCH_LEFT) != 0) {
                    direction = STRETCH_LEFT;
                } else {
                    direction = STRETCH_NONE;
                }
                if (direction != STRETCH_NONE) {
                    distance = (int) (Math.abs(dx) / 2);
                    boolean past = distance >= threshold(direction == STRETCH_RIGHT ? rightView : leftView);
                    if (listener != null) {
                        listener.onRangeUpdated(direction, distance);
                        if (past && !passed) {
                            listener.onRangeChanged(direction, distance);
                        }
                    }
                    passed = past;
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (direction != STRETCH_NONE) {
                    if (passed && listener != null) {
                        listener.onItemRemoved(direction);
                    }
                    direction = STRETCH_NONE;
                    distance = 0;
                    invalidate();
                    super.dispatchTouchEvent(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View view = direction == STRETCH_RIGHT ? rightView : direction == STRETCH_LEFT ? leftView : null;
        if (view == null || distance <= 0) {
            return;
        }
        int width = threshold(view);
        view.layout(0, 0, width, getHeight());
        int save = canvas.save();
        float x = direction == STRETCH_RIGHT ? getScrollX() + getWidth() - Math.min(distance, width) : getScrollX() + Math.min(distance, width) - width;
        canvas.translate(x, 0);
        view.draw(canvas);
        canvas.restoreToCount(save);
    }
}
