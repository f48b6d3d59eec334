package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll strip of the font menus.
 */
public class EqxHorizontalScrollView extends HorizontalScrollView {

    public EqxHorizontalScrollView(Context context) {
        super(context);
    }

    public EqxHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EqxHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
