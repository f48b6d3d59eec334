/*
 * Applies element style strings to Android text views: alignment keywords become gravity,
 * decoration keywords become paint flags, and weight and style keywords plus an optional font file
 * become a typeface. Holds no state; callers pass the view each time.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.text

import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import java.io.File

/**
 * 文本样式应用工具：字体、对齐、装饰线等。
 */
object TextStyler {
    fun setAlignment(textView: TextView, textAlign: String?) {
        if (textAlign == null) return
        // Any other value leaves the current gravity as it is.
        when (textAlign) {
            "left" -> textView.gravity = Gravity.LEFT
            "center" -> textView.gravity = Gravity.CENTER_HORIZONTAL
            "right" -> textView.gravity = Gravity.RIGHT
        }
    }

    fun setTextDecoration(editText: EditText, decoration: String?) {
        val index = editText.selectionStart
        val paint = editText.paint
        // Null clears underline and strike-through, leaving only anti-aliasing.
        if (decoration == null) {
            paint.flags = 0
            paint.flags = Paint.ANTI_ALIAS_FLAG
            // Setting the text again makes the field redraw with the new flags, but it resets the
            // cursor, so the saved selection start is put back.
            editText.setText(editText.text)
            editText.setSelection(index)
            return
        }
        // Flags are replaced, not merged, so a previous decoration is dropped; an unknown value
        // ends with anti-aliasing only.
        var flag = 0
        if (decoration == "underline") {
            flag = flag or Paint.UNDERLINE_TEXT_FLAG
        } else if (decoration == "line-through") {
            flag = flag or Paint.STRIKE_THRU_TEXT_FLAG
        }
        flag = flag or Paint.ANTI_ALIAS_FLAG
        paint.flags = flag
        editText.setText(editText.text)
        editText.setSelection(index)
    }

    fun applyTypeface(textView: TextView, fontWeight: String?, fontStyle: String?, typefaceFile: File?) {
        var style = Typeface.NORMAL
        // "bold" with "oblique" gives BOLD_ITALIC, either alone gives BOLD or ITALIC, anything
        // else NORMAL.
        if ("bold" == fontWeight && "oblique" == fontStyle) {
            style = Typeface.BOLD_ITALIC
        } else if ("bold" == fontWeight) {
            style = Typeface.BOLD
        } else if ("oblique" == fontStyle) {
            style = Typeface.ITALIC
        }

        var topTypeface: Typeface? = null
        // A null or unreadable file leaves topTypeface null, and setTypeface with null uses the
        // default family in the chosen style.
        try {
            typefaceFile?.let {
                topTypeface = Typeface.createFromFile(it)
            }
        } catch (e: Exception) {
        }
        textView.setTypeface(topTypeface, style)
    }
}
