package cn.talbenia.eqxiu.lib.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Sliding tabs of the library pages, titled from the pager adapter's page titles.
 */
public class SlidingTabLayoutNew extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayoutNew(Context context) {
        super(context);
    }

    public SlidingTabLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
