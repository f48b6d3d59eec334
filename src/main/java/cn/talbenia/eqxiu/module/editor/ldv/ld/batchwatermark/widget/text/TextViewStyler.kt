/*
 * Maps CSS-like text values onto a TextView: alignment to gravity, decoration to paint flags, and
 * weight, style and an optional font file to a typeface.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.text

import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView

import app.util.Logger

import java.io.File

object TextViewStyler {
    fun setTextAlign(textView: TextView, align: String?) {
        // Any other value, including null, leaves the current gravity unchanged.
        when(align) {
            "left" -> textView.gravity = Gravity.LEFT
            "center" -> textView.gravity = Gravity.CENTER_HORIZONTAL
            "right" -> textView.gravity = Gravity.RIGHT
        }
    }

    fun setTextDecoration(textView: TextView, style: String?) {
        // The paint flags are replaced outright, so any other flag set earlier is dropped, while
        // anti-aliasing is kept in every case.
        textView.paint.flags = when(style) {
            "underline" -> Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            "line-through" -> Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            else -> Paint.ANTI_ALIAS_FLAG
        }

        textView.text = textView.text
    }

    fun setFontStyle(textView: TextView, weight: String?, style: String?, ttfFile: File?) {
        val styleInt: Int = when {
            weight == "bold" && style == "italic" -> Typeface.BOLD_ITALIC
            weight == "bold" -> Typeface.BOLD
            style == "italic" -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }

        // A null file, or one that fails to load, leaves the typeface null, so setTypeface applies
        // the style to the default font.
        var typeface: Typeface? = null

        if (ttfFile != null) {
            try {
                typeface = Typeface.createFromFile(ttfFile)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        textView.setTypeface(typeface, styleInt)
    }
}
