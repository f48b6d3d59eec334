package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.talbenia.eqxiu.lib.base.R;

/**
 * Phone number field with a clear button that shows while there is text.
 */
public class CommonPhoneEditText extends LinearLayout {
    private final EditText etContent;
    private final ImageView ivClear;

    public CommonPhoneEditText(Context context) {
        this(context, null);
    }

    public CommonPhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.base_view_account_phone_edit_text, this, true);
        etContent = findViewById(R.id.et_content);
        ivClear = findViewById(R.id.iv_clear);
        ivClear.setVisibility(View.INVISIBLE);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s == null || s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        ivClear.setOnClickListener(v -> etContent.setText(""));
    }

    public EditText getEtContent() {
        return etContent;
    }

    /** The entered number, trimmed. */
    public String getValue() {
        return etContent.getText().toString().trim();
    }

    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    /** Digits only, at most 11 (a mainland mobile number). */
    public void setContentVerifyCodeType() {
        etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }
}
