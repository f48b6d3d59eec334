package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that can spread each full line across its width (justified text).
 */
public class AlignTextView extends AppCompatTextView {

    public enum Align {
        ALIGN_LEFT,
        ALIGN_JUSTIFY
    }

    private Align align = Align.ALIGN_LEFT;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextAlign(Align align) {
        this.align = align;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setJustificationMode(align == Align.ALIGN_JUSTIFY
                    ? LineBreaker.JUSTIFICATION_MODE_INTER_WORD : LineBreaker.JUSTIFICATION_MODE_NONE);
        }
        invalidate();
    }

}
