/*
 * Renders a text element as a TextView styled from the element's css: size, letter spacing, line
 * spacing, padding, color, alignment, decoration, background and font. Sizes are scaled by the
 * layout content scale. The font is either found locally or downloaded. Line spacing is applied
 * again after each typeface change because the font's own spacing changes with it.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.group

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.net.ApiClient
import app.page.LayoutConfig
import app.res4.LayoutIds
import app.res4.ViewIds
import app.textstyle.TextStyleUtils
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import java.io.File

class TextElementView(context: Context, elementBean: ElementBean?, pageIndex: Int) :
    BaseElementView(context, elementBean, pageIndex) {
    lateinit var tvContent: TextView

    /**
     * Sets the extra spacing so that each line's height reaches lineSpace. The paint's recommended
     * font spacing is subtracted, and the multiplier stays 1.
     */
    private fun applyLineSpacing(lineSpace: Float) {
        val fontSpacing: Int = tvContent.paint.getFontMetricsInt(null)
        tvContent.setLineSpacing((lineSpace - fontSpacing), 1f)
    }

    override fun getContentView(): View {
        val view = ViewUtils.inflate(LayoutIds.widget_form_text)
        tvContent = view.findViewById(ViewIds.tv_content)
        return view
    }

    override fun setViewData(elementBean: ElementBean) {
        val context = StringUtils.toPlainText(elementBean.content)
        tvContent.text = context
        val css = elementBean.css
        if (css != null) {
            // The px font size is scaled and set in pixel units, so 16 at scale 1.5 gives 24 px.
            val fontSize = NumberParser.parsePixels(css.fontSize)
            val size = fontSize * LayoutConfig.INSTANCE.getContentScale()
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            // TextView letter spacing is measured in ems, so a parsed value of 1 becomes 1.1 em.
            val letterSpacing = 1.1f * NumberParser.parsePixels(css.letterSpacing)
            tvContent.letterSpacing = letterSpacing
            val lineHeight = NumberParser.parsePixels(css.lineHeight)
            // lineHeight acts as a multiple of the scaled size, so 24 px with a lineHeight of 1.5
            // gives 36 px. If the font's spacing is 28, 8 px of extra spacing is added.
            val lineSpace = size * lineHeight
            val fontSpacing: Int = tvContent.paint.getFontMetricsInt(null)
            tvContent.setLineSpacing((lineSpace - fontSpacing), 1.0f)
            val borderValue = NumberParser.parsePixels(css.borderWidth)

            // 每边额外增加的内边距
            val extPadding = 5f
            // Horizontal padding includes the scaled border width, but vertical padding does not.
            // At scale 0.5 with a border of 2 and paddingLeft 10, the left padding is 1 + 7.5 =
            // 8.5, truncated to 8.
            val paddingLeft =
                (borderValue * LayoutConfig.INSTANCE.getContentScale()) + ((NumberParser.parsePixels(
                    css.paddingLeft
                ) + extPadding) * LayoutConfig.INSTANCE.getContentScale())
            val paddingRight =
                (borderValue * LayoutConfig.INSTANCE.getContentScale()) + ((NumberParser.parsePixels(
                    css.paddingRight
                ) + extPadding) * LayoutConfig.INSTANCE.getContentScale())
            val paddingTop = ((NumberParser.parsePixels(css.paddingTop) + extPadding)
                    * LayoutConfig.INSTANCE.getContentScale())
            val paddingBottom = ((NumberParser.parsePixels(css.paddingBottom) + extPadding)
                    * LayoutConfig.INSTANCE.getContentScale())
            tvContent.setPadding(
                paddingLeft.toInt(),
                paddingTop.toInt(),
                paddingRight.toInt(),
                paddingBottom.toInt()
            )
            tvContent.setTextColor(ColorUtils.parseColor(css.color))
            TextStyleUtils.applyAlignment(tvContent, css.textAlign)
            TextStyleUtils.applyTextDecoration(tvContent, css.textDecoration)
            // Without a background color, the layout's existing background is kept.
            if (!StringUtils.isEmpty(css.backgroundColor)) {
                tvContent.setBackgroundColor(ColorUtils.parseColor(css.backgroundColor))
            }
            if (!TextUtils.isEmpty(css.fontFamily)) {
                // A locally found font is applied directly. Otherwise it is downloaded, and the
                // text keeps its current typeface until a callback runs.
                if (FontUtils.getLocalTtfFile(css.fontFamily) != null) {
                    TextStyleUtils.applyFontStyle(
                        tvContent,
                        css.fontWeight,
                        css.fontStyle,
                        FontUtils.getLocalTtfFile(css.fontFamily)
                    )
                    applyLineSpacing(lineSpace)
                } else {
                    FontUtils.downloadTtfWithHash(
                        css.fontFamily,
                        context,
                        object : ApiClient.DownloadListener {
                            // On failure, weight and style are still applied, with a null font
                            // file.
                            override fun onFailure() {
                                TextStyleUtils.applyFontStyle(
                                    tvContent,
                                    css.fontWeight,
                                    css.fontStyle,
                                    null
                                )
                                applyLineSpacing(lineSpace)
                            }

                            // A missing or empty file is treated like a failure. If applying the
                            // font throws, the exception is printed and line spacing is left as it
                            // was.
                            override fun onSuccess(result: File?) {
                                try {
                                    if (result != null && FontUtils.getFileLength(result) > 0) {
                                        TextStyleUtils.applyFontStyle(
                                            tvContent,
                                            css.fontWeight,
                                            css.fontStyle,
                                            result
                                        )
                                    } else {
                                        TextStyleUtils.applyFontStyle(
                                            tvContent,
                                            css.fontWeight,
                                            css.fontStyle,
                                            null
                                        )
                                    }
                                    applyLineSpacing(lineSpace)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                }
            } else {
                // With no font family, only weight and style are applied before line spacing is
                // recalculated.
                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                applyLineSpacing(lineSpace)
            }
        }
    }
}
