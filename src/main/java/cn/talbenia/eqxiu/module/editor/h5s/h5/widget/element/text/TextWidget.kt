/*
 * Shows an ElementBean's content as styled text in an AlignTextView, built on FontTextElementView,
 * with uniform padding. getContentView inflates the layout and hands the element to setViewData.
 * setViewData applies size, spacing, color, decoration and alignment, then a typeface chosen from
 * a local or downloaded TTF. Each typeface change is followed by applyLineSpacing, since the
 * font's metrics feed the spacing. applyStyle reapplies css after an edit and schedules a one-time
 * height recalculation from the laid-out line count.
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

class TextWidget @JvmOverloads constructor(
        context: Context, element: ElementBean? = null, padding: IntArray? = null)
    : FontTextElementView(context, element, padding) {

    /**
     * Set only in getContentView, so the other methods that use it throw if they run first.
     */
    lateinit var tvContent: AlignTextView

    override fun getContentView(): View {
            val view = ViewUtils.inflate(LayoutIds.h5_widget_text)
            tvContent = view.findViewById(ViewIds.tv_content)
            // Padding is 5 times ScreenInfo.density on every side for all element types, for
            // example 10 at density 2.
            var maxPadding = (5 * ScreenInfo.density).toInt()
            view.setPadding(maxPadding, maxPadding, maxPadding, maxPadding)
            element?.let { setViewData(it) }
            return view
        }

    /**
     * Refreshes size, spacing, padding and color from data's css, leaving text and font alone,
     * then queues a height update. It does nothing if data or its css is null.
     */
    fun applyStyle(data: ElementBean?) {
        data?.css?.let {
            val fontSize = NumberParser.parsePixels(it.fontSize) * ScreenInfo.density
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
            val letterSpacing = NumberParser.parsePixels(it.letterSpacing)
            // TextView letterSpacing is measured in ems, so a parsed 2 becomes 2.04 em with no
            // density factor.
            tvContent.letterSpacing = letterSpacing * 1.02f
            val lineSpacing = NumberParser.parseScale(it.lineHeight) * fontSize
            val fm = tvContent.paint.fontMetrics
            // setLineSpacing adds to the font's natural span (descent minus ascent). A 48 px line
            // with a 37 px span gives an add of 11 px, and a line shorter than the span gives a
            // negative add.
            val adjustedLine = lineSpacing - (fm.descent - fm.ascent)
            tvContent.setLineSpacing(adjustedLine, 1f)
            val textPadding = NumberParser.parsePixels(it.letterSpacing) * ScreenInfo.density
            // Unlike the container padding, this vertical text padding is applied for every
            // element type.
            TextViewPadding.INSTANCE.setVerticalPadding(tvContent, adjustedLine.toInt(), textPadding.toInt(), true)
            tvContent.setTextColor(ColorUtils.parseColor(it.color))
            scheduleHeightAdjust()
        }
    }

    /**
     * Must run after each typeface change, because fontMetrics then differ and the old add would
     * be wrong.
     */
    private fun applyLineSpacing(lineHeightPx: Float) {
        val fm = tvContent.paint.fontMetrics
        val adjustedLine = lineHeightPx - (fm.descent - fm.ascent)
        tvContent.setLineSpacing(adjustedLine, 1f)
        element?.css?.let {
            val textPadding = NumberParser.parsePixels(it.letterSpacing) * ScreenInfo.density
            TextViewPadding.INSTANCE.setVerticalPadding(tvContent, adjustedLine.toInt(), textPadding.toInt(), true)
        }
    }

    @Suppress("DEPRECATION")
    fun scheduleHeightAdjust() {
        tvContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Unregistering at once limits each listener to one layout pass. Repeated calls to
                // scheduleHeightAdjust stack separate listeners.
                tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val count = tvContent.lineCount
                // Height is lines times lineHeight times the parsed fontSize (no density), plus 10
                // and twice the border. For 3 lines, 1.5, 20 and border 1 that gives 90 + 10 + 2 =
                // 102.
                element?.css?.let {
                    val scale = NumberParser.parseScale(it.lineHeight)
                    val fontPx = NumberParser.parsePixels(it.fontSize)
                    val borderPx = NumberParser.parsePixels(it.borderWidth)
                    // 根据行数重新计算元素高度
                    it.height = (count * scale * fontPx + 10 + 2 * borderPx).toInt()
                }
                // The cover widget reset and invalidate wait for the 100 delay passed to
                // ViewUtils.postDelayed, after refreshWidget has run.
                refreshWidget()
                ViewUtils.postDelayed(100) {
                    setCoverWidget(coverWidget)
                    postInvalidate()
                }
            }
        })
    }

    /**
     * Text is set first, so a null css still shows the normalized content unstyled.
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
            val adjustedLine =  lineSpacing - (fm.descent - fm.ascent)
            tvContent.setLineSpacing(adjustedLine, 1f)
            tvContent.setTextColor(ColorUtils.parseColor(it.color))
            TextStyleUtils.applyTextDecoration(tvContent, it.textDecoration)
            TextStyleUtils.applyAlignmentWithJustify(tvContent, it.textAlign)

            // An empty fontFamily uses the default typeface. A local TTF is applied at once.
            // Otherwise the download listener applies the style later.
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
                                // default typeface, as do exceptions and onFailure, and each path
                                // reapplies line spacing.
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
     * Copies from element alone, ignoring sourceHost and padding. A null element fails the !!
     * assertion.
     */
    override fun createWidgetCopy(
            activity: BaseActivity<out BasePresenter<*, *>>?,
            element: ElementBean?,
            sourceHost: CoverWidgetHost?): BaseWidget = TextWidget(activity as Context, element!!)

    /**
     * Sets the default normal typeface before the parent's detach handling runs.
     */
    override fun onDetachedFromWindow() {
        // 重置字体
        tvContent.setTypeface(null, Typeface.NORMAL)
        super.onDetachedFromWindow()
    }

}
