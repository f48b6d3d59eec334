/*
 * Caps an editable field at a fixed number of characters, cutting typed or pasted text and showing
 * a message when input is cut.
 */
package app.util

import android.text.InputFilter
import android.text.Spanned

/**
 * @Description :限制长度
 */
class MaxLengthInputFilter(private val maxLength: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Room left once the replaced span is freed. With max 10, dest 8, nothing replaced and 5
        // inserted, the room is 2, so the first 2 characters are kept. A null return keeps the
        // input as it is.
        val length = maxLength - (dest.length - (dend - dstart))
        if (length < (end - start)) {
            ViewUtils.showMessage("最多只能输入" + maxLength + "个字")
        }
        return if (length <= 0) "" else if (length >= end - start) null else source.subSequence(start, start + length)
    }
}
