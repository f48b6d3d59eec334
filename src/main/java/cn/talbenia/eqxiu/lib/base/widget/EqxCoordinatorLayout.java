package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Page root that coordinates its collapsing header and list.
 */
public class EqxCoordinatorLayout extends CoordinatorLayout {

    public EqxCoordinatorLayout(Context context) {
        super(context);
    }

    public EqxCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EqxCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
