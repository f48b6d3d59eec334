/*
 * Applies CSS-like text style keywords to Android text views: alignment, decoration, bold and
 * italic, and a font file. Alignment values other than the listed keywords, including null, leave
 * the view unchanged.
 */
package app.textstyle

import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import app.util.Logger
import cn.talbenia.eqxiu.lib.base.widget.AlignTextView
import java.io.File

/**
 * 文本样式工具类
 * 提供对齐方式、装饰、字体等样式的统一应用
 */
object TextStyleUtils {

    /**
     * 应用文本对齐方式
     */
    fun applyAlignment(textView: TextView, align: String?) {
        when (align) {
            "left" -> textView.gravity = Gravity.LEFT
            "center" -> textView.gravity = Gravity.CENTER_HORIZONTAL
            "right" -> textView.gravity = Gravity.RIGHT
        }
    }

    /**
     * 应用文本对齐方式（支持两端对齐）
     */
    fun applyAlignmentWithJustify(textView: AlignTextView, align: String?) {
        // "justify" goes through AlignTextView's own alignment setting instead of gravity.
        when (align) {
            "left" -> textView.gravity = Gravity.LEFT
            "center" -> textView.gravity = Gravity.CENTER_HORIZONTAL
            "right" -> textView.gravity = Gravity.RIGHT
            "justify" -> textView.setTextAlign(AlignTextView.Align.ALIGN_JUSTIFY)
        }
    }

    /**
     * 应用文本装饰（下划线、删除线）
     */
    fun applyTextDecoration(textView: TextView, decoration: String?) {
        // The paint flags are replaced outright, so any other flags are cleared; "underline" gives
        // underline plus anti-alias, anything else not listed gives anti-alias only.
        textView.paint.flags = when (decoration) {
            "underline" -> Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            "line-through" -> Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            else -> Paint.ANTI_ALIAS_FLAG
        }
        textView.text = textView.text  // 刷新
    }

    /**
     * 应用字体样式（加粗、倾斜、字体文件）
     */
    fun applyFontStyle(
        textView: TextView,
        fontWeight: String?,
        fontStyle: String?,
        fontFile: File?
    ) {
        val typefaceStyle = when {
            // Both-bold-and-italic is tested first; otherwise that case would fall into the plain
            // bold branch.
            fontWeight == "bold" && fontStyle == "italic" -> Typeface.BOLD_ITALIC
            fontWeight == "bold" -> Typeface.BOLD
            fontStyle == "italic" -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }

        // A font file that fails to load is logged and treated as no file.
        val customTypeface = if (fontFile != null) {
            try {
                Typeface.createFromFile(fontFile)
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        } else {
            null
        }

        // With a null typeface, setTypeface uses the default font family with the chosen style.
        textView.setTypeface(customTypeface, typefaceStyle)
    }
}
