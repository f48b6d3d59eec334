/*
 * Renders a text element in a ScrollTextView and styles it from the element's css: font size
 * scaled by the layout's content scale, letter spacing, line height, padding, colors, alignment,
 * decoration and typeface. getContentView must run first because it assigns tvContent, which every
 * other method uses. In setViewData, when the font family has no local TTF file, a download starts
 * and the typeface and final line spacing are applied later in its callbacks. applyStyle
 * re-applies part of the style and then, after a delay, writes a recomputed height back into the
 * element's css; refitHeight and syncHeightWithText do that height computation at once.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.group

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import cn.talbenia.eqxiu.lib.base.widget.ScrollTextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import app.net.ApiClient as Downloader
import app.page.LayoutConfig
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.textstyle.TextStyleUtils
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import java.io.File

@SuppressLint("ViewConstructor")
class GroupTextView : BaseElementView {
    /**
     * Assigned only in getContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvContent: ScrollTextView

    constructor(context: Context, bean: ElementBean?, index: Int) : super(context, bean, index)

    override fun getContentView(): View {
        val inflate = ViewUtils.inflate(LayoutIds.widget_form_group_text)
        tvContent = inflate.findViewById(ViewIds.tv_content)
        setBackgroundResource(DrawableRes.picturetext_select_bg)
        return inflate
    }

    /**
     * Extra spacing is the target line height minus the font's natural line height from the paint
     * metrics, e.g. 45 - 36 = 9 px added per line. It must be recomputed after a typeface change,
     * because the metrics change with the typeface.
     */
    private fun applyLineSpacing(lineHeight: Float) {
        val lineSpacing = lineHeight - tvContent.paint.getFontMetricsInt(null)
        tvContent.setLineSpacing(lineSpacing, 1.0f)
    }

    override fun setViewData(elementBean: ElementBean) {
        val content = StringUtils.toDisplayText(elementBean.content)
        tvContent.text = content
        elementBean.css?.let { css ->
            val parser = NumberParser.instance
            val fontPx = parser.parsePixels(css.fontSize)
            val scale = LayoutConfig.INSTANCE.contentScale
            // For example, a parsed size of 20 px with a content scale of 1.5 gives 30 px on
            // screen.
            val fontScaled = fontPx * scale
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaled)
            val letterSpacingPx = parser.parsePixels(css.letterSpacing)
            // The parsed pixel value times 1.1 is assigned as-is to letterSpacing, which TextView
            // reads in ems.
            tvContent.letterSpacing = letterSpacingPx * 1.1f
            val lineHeightValue = parser.parseScale(css.lineHeight)
            // The css line height is a multiplier of the scaled font size, e.g. 1.5 × 30 = 45 px.
            val lineHeight = lineHeightValue * fontScaled
            // This first pass uses the current typeface; the font branches below call
            // applyLineSpacing again once the final typeface is set.
            val extra = lineHeight - tvContent.paint.getFontMetricsInt(null)
            tvContent.setLineSpacing(extra, 1.0f)
            val borderWidth = parser.parsePixels(css.borderWidth) * scale
            // Each side gets a fixed 5 added before scaling, and the horizontal sides also get the
            // scaled border width, e.g. paddingLeft 10, scale 2 and border 1 give (10 + 5) × 2 + 2
            // = 32 px. Top and bottom get the +5 but no border.
            val left = (parser.parsePixels(css.paddingLeft) + 5) * scale + borderWidth
            val right = (parser.parsePixels(css.paddingRight) + 5) * scale + borderWidth
            val top = (parser.parsePixels(css.paddingTop) + 5) * scale
            val bottom = (parser.parsePixels(css.paddingBottom) + 5) * scale
            tvContent.setPadding(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            tvContent.setTextColor(ColorUtils.parseColor(css.color))
            TextStyleUtils.applyAlignment(tvContent, css.textAlign)
            TextStyleUtils.applyTextDecoration(tvContent, css.textDecoration)
            // When backgroundColor is blank, the view keeps whatever background it already has.
            if (!StringUtils.isBlankValue(css.backgroundColor)) {
                tvContent.setBackgroundColor(ColorUtils.parseColor(css.backgroundColor))
            }

            val family = css.fontFamily
            if (!TextUtils.isEmpty(family)) {
                // With a local TTF file, the typeface and line spacing are applied synchronously.
                if (FontUtils.getLocalTtfFile(family) != null) {
                    TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, FontUtils.getLocalTtfFile(family))
                    applyLineSpacing(lineHeight)
                } else {
                    // The callbacks capture css and lineHeight from this call, so they apply the
                    // style as it was when setViewData ran.
                    FontUtils.downloadTtfWithHash(family, content, object : Downloader.DownloadListener {
                        override fun onFailure() {
                            TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                            applyLineSpacing(lineHeight)
                        }

                        override fun onSuccess(file: File?) {
                            try {
                                // The downloaded file is used only if it exists and is non-empty;
                                // otherwise the default typeface is applied. If anything throws
                                // here, the stack trace is printed and line spacing is not
                                // reapplied.
                                if (file != null && FontUtils.getFileLength(file) > 0L) {
                                    TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, file)
                                } else {
                                    TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                                }
                                applyLineSpacing(lineHeight)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            } else {
                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                applyLineSpacing(lineHeight)
            }
        }
    }

    /**
     * Sets only font size, letter spacing (×1.02), line spacing and color; padding, alignment,
     * background and typeface are left as they are. If bean or its css is null, no style changes,
     * but the height update is still posted.
     */
    fun applyStyle(bean: ElementBean?) {
        bean?.css?.let { css ->
            val parser = NumberParser.instance
            val fontPx = parser.parsePixels(css.fontSize) * LayoutConfig.INSTANCE.contentScale
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontPx)
            tvContent.letterSpacing = parser.parsePixels(css.letterSpacing) * 1.02f
            val lineHeightScale = parser.parseScale(css.lineHeight)
            val lineHeight = lineHeightScale * fontPx
            val extra = lineHeight - tvContent.paint.getFontMetricsInt(null)
            tvContent.setLineSpacing(extra, 1.0f)
            tvContent.setTextColor(ColorUtils.parseColor(css.color))
        }
        // Recompute the element height once the text has been laid out again
        ViewUtils.postDelayed(300L) {
            val lineCount = tvContent.lineCount
            elementBean?.css?.let { css ->
                val desiredHeight = (lineCount * NumberParser.instance.parseScale(css.lineHeight) * NumberParser.instance.parsePixels(css.fontSize) + 10 + NumberParser.instance.parsePixels(css.paddingTop) + NumberParser.instance.parsePixels(css.paddingBottom) + NumberParser.instance.parsePixels(css.borderWidth) * 2).toInt()
                css.height = desiredHeight
            }
        }
    }

    /**
     * Uses the same formula without waiting; if the text has not been laid out yet, lineCount is 0
     * and the height reduces to 10 plus padding and borders.
     */
    fun refitHeight() {
        val lineCount = tvContent.lineCount
        elementBean?.css?.let {
            val desiredHeight = (lineCount * NumberParser.instance.parseScale(it.lineHeight) * NumberParser.instance.parsePixels(it.fontSize) + 10 + NumberParser.instance.parsePixels(it.paddingTop) + NumberParser.instance.parsePixels(it.paddingBottom) + NumberParser.instance.parsePixels(it.borderWidth) * 2).toInt()
            it.height = desiredHeight
        }
    }

    /**
     * Computes and stores the height immediately, exactly as refitHeight does.
     */
    fun syncHeightWithText() {
        val lineCount = tvContent.lineCount
        elementBean?.css?.let {
            val desiredHeight = (lineCount * NumberParser.instance.parseScale(it.lineHeight) * NumberParser.instance.parsePixels(it.fontSize) + 10 + NumberParser.instance.parsePixels(it.paddingTop) + NumberParser.instance.parsePixels(it.paddingBottom) + NumberParser.instance.parsePixels(it.borderWidth) * 2).toInt()
            it.height = desiredHeight
        }
    }
}
