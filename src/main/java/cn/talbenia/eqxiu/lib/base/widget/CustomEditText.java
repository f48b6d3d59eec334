package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input with a length limit (setMaxLength) that tells its GetTextCountInterface after each
 * change, so the screen can show "count/max".
 */
public class CustomEditText extends AppCompatEditText {

    public interface GetTextCountInterface {
        void afterGetTextCount();
    }

    private GetTextCountInterface getTextCountInterface;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getTextCountInterface != null) {
                    getTextCountInterface.afterGetTextCount();
                }
            }
        });
    }

    public void setGetTextCountInterface(GetTextCountInterface getTextCountInterface) {
        this.getTextCountInterface = getTextCountInterface;
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Number of characters entered. */
    public int getTextCount() {
        return getText() == null ? 0 : getText().length();
    }
}
