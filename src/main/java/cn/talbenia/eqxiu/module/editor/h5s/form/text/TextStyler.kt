/*
 * Turns the css textDecoration and textAlign strings into TextView paint flags and alignment; both
 * functions keep no state and change only the view passed in.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.text

import android.graphics.Paint
import android.view.Gravity
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.widget.AlignTextView

/**
 * 文本样式应用程序。
 * 封装下划线/删除线/对齐逻辑。
 */
object TextStyler {

    /**
     * 应用装饰（下划线/删除线/无）
     * @param textView 目标文本视图
     * @param textDecoration textDecoration 值
     */
    fun applyDecoration(textView: TextView, textDecoration: String?) {
        val flag = when {
            textDecoration == "underline" -> Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            textDecoration == "line-through" -> Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            else -> Paint.ANTI_ALIAS_FLAG
        }
        // Replaces every paint flag rather than adding one, so an earlier decoration, or an
        // unknown value, ends up as anti-aliasing only.
        textView.paint.flags = flag
        // Reassigning the same text makes the view take up the new flags.
        textView.text = textView.text
    }

    /**
     * 用于文本对齐的应用程序
     * @param textView 目标文本视图
     * @param textAlign textAlign 值
     */
    fun applyAlign(textView: AlignTextView, textAlign: String?) {
        // A null or unlisted value leaves the alignment unchanged; "justify" goes through
        // AlignTextView.setTextAlign instead of gravity.
        when (textAlign) {
            "left" -> textView.gravity = Gravity.LEFT
            "center" -> textView.gravity = Gravity.CENTER_HORIZONTAL
            "right" -> textView.gravity = Gravity.RIGHT
            "justify" -> textView.setTextAlign(AlignTextView.Align.ALIGN_JUSTIFY)
        }
    }
}
