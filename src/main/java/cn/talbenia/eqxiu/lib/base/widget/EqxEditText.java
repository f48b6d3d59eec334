package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input of the video text widget.
 */
public class EqxEditText extends AppCompatEditText {

    public EqxEditText(Context context) {
        super(context);
    }

    public EqxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EqxEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
