/*
 * Shows an ElementBean's content as styled text in an AlignTextView, built on FontTextElementView.
 * getContentView inflates the layout and pads it, with wider padding for types "1", "2" and "201",
 * then passes the element to setViewData. setViewData applies size, spacing, color, decoration and
 * alignment, then a typeface from a local or downloaded TTF. Each font change is followed by
 * applyLineSpacing, because line metrics depend on the typeface. applyStyle reapplies css after an
 * edit and calls scheduleHeightAdjust, which writes a new css height from the line count after the
 * next layout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.AlignTextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.TextViewPadding
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import app.editor.cover.CoverWidgetHost
import app.net.ApiClient
import app.res4.LayoutIds
import app.res4.ViewIds
import storage.StoragePaths as ScreenInfo
import app.textstyle.TextStyleUtils
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import java.io.File

class StyledTextWidget @JvmOverloads constructor(
        context: Context, element: ElementBean?, padding: IntArray? = null)
    : FontTextElementView(context, element, padding) {

    /**
     * Assigned only in getContentView, so calling applyStyle, setViewData, scheduleHeightAdjust or
     * onDetachedFromWindow before that throws.
     */
    lateinit var tvContent: AlignTextView

    override fun getContentView(): View {
            val view = ViewUtils.inflate(LayoutIds.h5_widget_text)
            tvContent = view.findViewById(ViewIds.tv_content)
            // The default padding is 5 times ScreenInfo.density on each side, for example 10 at
            // density 2; special types overwrite it below.
            var maxPadding = (5 * ScreenInfo.density).toInt()
            view.setPadding(maxPadding, maxPadding, maxPadding, maxPadding)
            element?.let {
                if (isSpecialType(it.type)) {
                    maxPadding = (15 * ScreenInfo.density).toInt()
                    // Vertical padding for special types is 0.3 of one line: fontSize 16 and
                    // lineHeight 1.5 at density 2 give 16*2*1.5*0.3 = 14.4, truncated to 14. With
                    // no css it falls back to the horizontal 15*density.
                    val lineSpacing = it.css?.let { css ->
                        val fontSize = NumberParser.parsePixels(css.fontSize) * ScreenInfo.density
                        (NumberParser.parseScale(css.lineHeight) * fontSize * 0.3).toInt()
                    } ?: maxPadding
                    view.setPadding(maxPadding, lineSpacing, maxPadding, lineSpacing)
                }
                setViewData(it)
            }
            return view
        }

    /**
     * Only these three type strings count, and a null type does not.
     */
    private fun isSpecialType(type: String?) = type == "1" || type == "2" || type == "201"

    /**
     * Reapplies size, spacing and color from data's css, leaving text, font, decoration and
     * alignment as they are, then queues a height recalculation. A null data or css does nothing.
     */
    fun applyStyle(data: ElementBean?) {
        data?.css?.let {
            val fontSize = NumberParser.parsePixels(it.fontSize) * ScreenInfo.density
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
            val letterSpacing = NumberParser.parsePixels(it.letterSpacing)
            // TextView letterSpacing is in ems and is not scaled by density, so a parsed 2 becomes
            // 2.04 em.
            tvContent.letterSpacing = letterSpacing * 1.02f
            val lineSpacing = NumberParser.parseScale(it.lineHeight) * fontSize
            val fm = tvContent.paint.fontMetrics
            // setLineSpacing adds space on top of the font's own span (descent minus ascent), so
            // only the difference is passed. A 48 px target with a 37 px span adds 11 px, and a
            // smaller target gives a negative add.
            val adjustedLine = lineSpacing - (fm.descent - fm.ascent)
            tvContent.setLineSpacing(adjustedLine, 1f)
            val textPadding = NumberParser.parsePixels(it.letterSpacing) * ScreenInfo.density
            // Special types get no extra text padding here and keep the container padding from
            // getContentView.
            if (!isSpecialType(data.type)) {
                TextViewPadding.INSTANCE.setVerticalPadding(tvContent, adjustedLine.toInt(), textPadding.toInt(), true)
            }
            tvContent.setTextColor(ColorUtils.parseColor(it.color))
            scheduleHeightAdjust()
        }
    }

    /**
     * Recomputes the spacing against the current typeface's metrics, so it must follow every font
     * change.
     */
    private fun applyLineSpacing(lineHeightPx: Float) {
        val fm = tvContent.paint.fontMetrics
        val adjustedLine = lineHeightPx - (fm.descent - fm.ascent)
        tvContent.setLineSpacing(adjustedLine, 1f)
        element?.css?.let {
            val textPadding = NumberParser.parsePixels(it.letterSpacing) * ScreenInfo.density
            if (!isSpecialType(element?.type)) {
                TextViewPadding.INSTANCE.setVerticalPadding(tvContent, adjustedLine.toInt(), textPadding.toInt(), true)
            }

        }
    }

    @Suppress("DEPRECATION")
    fun scheduleHeightAdjust() {
        tvContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes each registered listener run once. Every call to
                // scheduleHeightAdjust registers a new listener.
                tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val count = tvContent.lineCount
                element?.css?.let {
                    // Uses the parsed fontSize without density. For 3 lines, lineHeight 1.5,
                    // fontSize 20 and border 1: 3.3*1.5*20*1.05 = 103.95, plus 10, 2 and
                    // 1.5*20*0.3 = 9, gives 124.95, stored as 124.
                    val scale = NumberParser.parseScale(it.lineHeight)
                    val fontPx = NumberParser.parsePixels(it.fontSize)
                    val borderPx = NumberParser.parsePixels(it.borderWidth)
                    // 根据行数重新计算元素高度
                    it.height =
                            ((count + 0.3) * scale * fontPx * 1.05 + 10 + 2 * borderPx + scale * fontPx * 0.3).toInt()
                }
                // refreshWidget runs right after the height is written. The cover widget is set
                // again and the view invalidated only after the 100 delay passed to
                // ViewUtils.postDelayed.
                refreshWidget()
                ViewUtils.postDelayed(100) {
                    setCoverWidget(coverWidget)
                    postInvalidate()
                }
            }
        })
    }

    /**
     * The normalized content is set before any css work, so a null css still leaves the text
     * shown.
     */
    fun setViewData(element: ElementBean) {
        val content = StringUtils.normalizeText(element.content)
        tvContent.text = content
        element.css?.let {
            val fontSize = NumberParser.parsePixels(it.fontSize) * ScreenInfo.density
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
            val letterSpacing = NumberParser.parsePixels(it.letterSpacing)
            tvContent.letterSpacing = letterSpacing * 1.02f
            val lineSpacing = NumberParser.parseScale(it.lineHeight) * fontSize
            val fm = tvContent.paint.fontMetrics
            val adjustedLine = lineSpacing - (fm.descent - fm.ascent)
            tvContent.setLineSpacing(adjustedLine, 1f)
            tvContent.setTextColor(ColorUtils.parseColor(it.color))
            TextStyleUtils.applyTextDecoration(tvContent, it.textDecoration)
            TextStyleUtils.applyAlignmentWithJustify(tvContent, it.textAlign)

            // An empty fontFamily uses the default typeface. A local TTF is used directly.
            // Otherwise the font is downloaded, with the content passed along, and styling waits
            // for the listener.
            if (TextUtils.isEmpty(it.fontFamily)) {
                TextStyleUtils.applyFontStyle(tvContent, it.fontWeight, it.fontStyle, null)
                applyLineSpacing(lineSpacing)
            } else {
                if (FontUtils.getLocalTtfFile(it.fontFamily) != null) {
                    TextStyleUtils.applyFontStyle(tvContent, it.fontWeight, it.fontStyle, FontUtils.getLocalTtfFile(it.fontFamily))
                    applyLineSpacing(lineSpacing)
                } else {
                    FontUtils.downloadTtfWithHash(it.fontFamily, content, object : ApiClient.DownloadListener {

                        override fun onSuccess(ttfFile: File?) {
                            try {
                                // A null file, or one of 100 bytes or less, falls back to the
                                // default typeface, and so do exceptions and download failure.
                                if (ttfFile != null && FontUtils.getFileLength(ttfFile) > 100) {
                                    TextStyleUtils.applyFontStyle(tvContent, it.fontWeight, it.fontStyle, ttfFile)
                                } else {
                                    TextStyleUtils.applyFontStyle(tvContent, it.fontWeight, it.fontStyle, null)
                                }
                                applyLineSpacing(lineSpacing)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                TextStyleUtils.applyFontStyle(tvContent, it.fontWeight, it.fontStyle, null)
                                applyLineSpacing(lineSpacing)
                            }
                        }

                        override fun onFailure() {
                            TextStyleUtils.applyFontStyle(tvContent, it.fontWeight, it.fontStyle, null)
                            applyLineSpacing(lineSpacing)
                        }

                    })
                }
            }
        }
    }

    /**
     * Only element is used and sourceHost and padding are dropped; a null element throws at the !!
     * assertion.
     */
    override fun createWidgetCopy(
            activity: BaseActivity<out BasePresenter<*, *>>?,
            element: ElementBean?,
            sourceHost: CoverWidgetHost?): BaseWidget = StyledTextWidget(activity as Context, element!!)

    override fun onDetachedFromWindow() {
        // 重置字体
        tvContent.setTypeface(null, Typeface.NORMAL)
        super.onDetachedFromWindow()
    }
}
