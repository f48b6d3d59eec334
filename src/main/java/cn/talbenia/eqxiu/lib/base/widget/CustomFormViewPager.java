package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the form data pages; setScanScroll(false) stops swiping between pages.
 */
public class CustomFormViewPager extends ViewPager {
    private boolean scanScroll = true;

    public CustomFormViewPager(Context context) {
        this(context, null);
    }

    public CustomFormViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }
}
