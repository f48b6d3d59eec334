// Stand-in for PinEditTextField's PinField: an EditText for a fixed number of digits that reports when all are typed.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinField extends AppCompatEditText {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    public interface OnTextCompleteListener {
        /** @return true to hide the keyboard. */
        boolean onTextComplete(String enteredText);
    }

    protected int numberOfFields = 4;
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context) {
        this(context, null);
    }

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            numberOfFields = attrs.getAttributeIntValue(NS, "noOfFields", numberOfFields);
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfFields)});
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == numberOfFields && onTextCompleteListener != null
                        && onTextCompleteListener.onTextComplete(s.toString())) {
                    android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    }
                }
            }
        });
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }
}
