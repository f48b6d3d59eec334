/*
 * Renders one text element of a group watermark as a padded TextView styled from the element's
 * CSS. getContentView inflates the layout and passes any element to setViewData. setViewData sets
 * the text, size, spacing, colour, alignment and decoration, then picks a typeface from a local
 * font file, a download or the default. Every typeface path ends in applyTextMetrics, which redoes
 * the line spacing for the new font's metrics.
 */
package cn.talbenia.eqxiu.module.editor.batchwatermark.widget.groupwater.two

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import app.net.ApiClient
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.textstyle.TextStyleUtils
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.TextViewPadding
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.RenderConfig

import java.io.File

class GroupWaterTextWidget(context: Context, bean: ElementBean?, sizes: IntArray?) : BaseElementView(context, bean, sizes) {

    lateinit var tvContent: TextView
    override fun getContentView(): View {

        var root = ViewUtils.inflate(LayoutIds.batch_widget_text)
        tvContent = root.findViewById<TextView>(ResourceIds.tv_content)
        // Padding is 5 units scaled by RenderConfig.density, e.g. 10px at density 2.
        val padding: Int = (5 * RenderConfig.density).toInt()
        root.setPadding(padding, padding, padding, padding)
        element?.let {
            setViewData(it)
        }
        return root
    }

    override fun onDetachedFromWindow() {
        tvContent.setTypeface(null, Typeface.NORMAL)
        super.onDetachedFromWindow()
    }

    @Suppress("DEPRECATION")
    fun setViewData(element: ElementBean) {
        val content = StringUtils.toDisplayText(element.content)
        tvContent.text = content
        element.css?.let { css ->
            val numberParser = NumberParser
            // If parsePixels gives 14 and density is 2, the size is 28px; it is set in pixels, so
            // no further scaling applies.
            val size = numberParser.parsePixels(css.fontSize) * RenderConfig.density
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            val letterSpacing = numberParser.parsePixels(css.letterSpacing)
            // Letter spacing is in ems, so the pixel spacing is divided by the text size and
            // scaled by 1.02. Spacing 2, density 2 and size 28 give about 0.146 em, and a zero
            // size gives 0 instead of dividing by zero.
            tvContent.letterSpacing = if (size > 0f) letterSpacing * RenderConfig.density / size * 1.02f else 0f
            val lineHeight = numberParser.parseScale(css.lineHeight) * size
            // Extra line spacing is the target line height minus the font's natural line spacing.
            // A scale of 1.5 at size 28 targets 42px, so a natural spacing of 33px gives 9px
            // extra.
            val ff = lineHeight - tvContent.paint.getFontMetricsInt(null)
            tvContent.setLineSpacing(ff, 1f)
            tvContent.setTextColor(ColorUtils.parseColor(css.color))
            TextStyleUtils.applyAlignment(tvContent, css.textAlign)
            TextStyleUtils.applyTextDecoration(tvContent, css.textDecoration)

            if (!TextUtils.isEmpty(css.fontFamily)) {
                if (FontUtils.getLocalTtfFile(css.fontFamily) != null) {
                    TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, FontUtils.getLocalTtfFile(css.fontFamily))
                    applyTextMetrics(lineHeight);
                } else {
                    // With no local file, the font is downloaded for this family and text. A
                    // failure falls back to the default typeface, and a file is used only when
                    // FontUtils.getFileLength reports more than 100.
                    FontUtils.downloadTtfWithHash(css.fontFamily, content, object : ApiClient.DownloadListener{
                        override fun onFailure() {
                            TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                            applyTextMetrics(lineHeight)
                        }
                        override fun onSuccess(file: File?) {
                            try {
                                if (file != null && FontUtils.getFileLength(file) > 100) {
                                    TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, file)
                                } else {
                                    TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                                }
                                applyTextMetrics(lineHeight);
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            } else {
                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                applyTextMetrics(lineHeight);
            }
        }
    }

    /**
     * d is the target line height in pixels; spacing is redone here because the typeface just
     * applied changes the font metrics. The CSS block repeats that subtraction from the stored CSS
     * and passes it, with the density-scaled letter spacing, truncated to ints to TextViewPadding;
     * it is skipped when the element or its CSS is null.
     */
    private fun applyTextMetrics(d: Float) {
        val ff = d - tvContent.paint.getFontMetricsInt(null);
        tvContent.setLineSpacing(ff, 1f)
        element?.css?.let { css ->
            val number = NumberParser.parsePixels(css.fontSize)
            val size = number.toFloat() * RenderConfig.density
            val lineHeight = NumberParser.parseScale(css.lineHeight)
            val lineHeightPx: Float = size * lineHeight - tvContent.paint.getFontMetricsInt(null);
            val letterSpacing: Float = NumberParser
                .parsePixels(css.letterSpacing) * RenderConfig.density;
            TextViewPadding.INSTANCE.setVerticalPadding(tvContent, lineHeightPx.toInt(), letterSpacing.toInt(), true);
        }
    }
}
