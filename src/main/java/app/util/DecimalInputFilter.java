package app.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 只允许输入非负小数，并限制小数位数。
 */
public class DecimalInputFilter extends DigitsKeyListener {
    // 保留两位小数
    private int maxDecimals = 2;

    public DecimalInputFilter() {
        super(false, true);
    }

    /**
     * @param dstart 光标当前位置
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // DigitsKeyListener (no sign, decimal point allowed) filters first. If it rewrote the
        // input, the checks below work on its result instead of the raw source.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start;
        if (len == 0) {
            return source;
        }
        // A point typed at the very start becomes "0.", so the field never begins with ".".
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // Once the field is exactly "0", anything but a point is rejected, so "05" cannot be
        // typed.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();
        // If a point comes before the cursor, the digits already after it plus the insertion must
        // fit maxDecimals. For example, inserting "34" at the end of "1.2" gives 1 + 2 = 3 > 2, so
        // it is rejected.
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                return (dlen - (dend - dstart) - (i + 1) + len > maxDecimals) ?
                    "" :
                    new SpannableStringBuilder(source, start, end);
            }
        }
        // If the insertion carries the point, the text after the cursor plus the characters after
        // the point must fit maxDecimals.
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                if ((dlen - dend) + (end - (i + 1)) > maxDecimals) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
