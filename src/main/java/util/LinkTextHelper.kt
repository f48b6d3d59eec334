package util

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Builds a tappable, underlined link text; a tap hands the text (a URL) to the click listener. The
 * TextView showing it needs LinkMovementMethod.
 */
class LinkTextHelper(private val context: Context) {

    private var onClick: ((String) -> Unit)? = null

    fun setOnClick(listener: (String) -> Unit) {
        onClick = listener
    }

    fun setOnLinkClick(listener: (String) -> Unit) {
        setOnClick(listener)
    }

    fun buildLink(text: String): CharSequence {
        val span = SpannableString(text)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick?.invoke(text)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = LINK_COLOR
                ds.isUnderlineText = true
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    fun createLinkSpan(url: String?): CharSequence = buildLink(url ?: "")

    companion object {
        private val LINK_COLOR = Color.parseColor("#1593FF")
    }
}
