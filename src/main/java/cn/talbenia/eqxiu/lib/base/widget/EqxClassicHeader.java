package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Pull-to-refresh header of the app's lists (the classic arrow/progress header).
 */
public class EqxClassicHeader extends ClassicsHeader {

    public EqxClassicHeader(Context context) {
        super(context);
    }

    public EqxClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
