package cn.talbenia.eqxiu.lib.base.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager inside a horizontal pull layout: it can be pulled past its first page (refresh) or
 * past its last page (load more).
 */
public class PullableViewPager extends ViewPager {

    public PullableViewPager(Context context) {
        this(context, null);
    }

    public PullableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtFirstPage() {
        return getAdapter() == null || getCurrentItem() == 0;
    }

    public boolean isAtLastPage() {
        return getAdapter() == null || getCurrentItem() >= getAdapter().getCount() - 1;
    }
}
