package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Load-more footer of the app's lists (the classic arrow/progress footer).
 */
public class EqxClassicFooter extends ClassicsFooter {

    public EqxClassicFooter(Context context) {
        super(context);
    }

    public EqxClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
