package cn.talbenia.eqxiu.lib.base.widget.colorcustom;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.databinding.BaseColorPickerKeyBoardViewBinding;

/**
 * Hex keyboard of the colour picker (0-9, A-F). Each key types its letter into the EditText
 * given to setView, up to six digits; clickBtnDel removes the digit before the cursor.
 */
public class KeyboardView extends FrameLayout {
    private static final int MAX_DIGITS = 6;
    private EditText editText;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BaseColorPickerKeyBoardViewBinding binding =
                BaseColorPickerKeyBoardViewBinding.inflate(LayoutInflater.from(context), this, true);
        TextView[] keys = {binding.keyZero, binding.keyOne, binding.keyTwo, binding.keyThree, binding.keyFour,
                binding.keyFive, binding.keySix, binding.keySeven, binding.keyEight, binding.keyNine,
                binding.keyA, binding.keyB, binding.keyC, binding.keyD, binding.keyE, binding.keyF};
        for (TextView key : keys) {
            key.setOnClickListener(v -> input(((TextView) v).getText()));
        }
    }

    public void setView(EditText editText) {
        this.editText = editText;
    }

    private void input(CharSequence digit) {
        if (editText == null || editText.length() >= MAX_DIGITS) {
            return;
        }
        Editable text = editText.getText();
        int cursor = Math.max(editText.getSelectionStart(), 0);
        text.insert(cursor, digit);
    }

    public void clickBtnDel() {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int cursor = editText.getSelectionStart();
        if (cursor > 0) {
            text.delete(cursor - 1, cursor);
        }
    }
}
