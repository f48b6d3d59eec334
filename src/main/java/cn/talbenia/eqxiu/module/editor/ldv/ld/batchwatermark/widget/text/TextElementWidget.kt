/*
 * Renders one text or date element of a batch watermark layer as a TextView. It maps the element's
 * CSS (size, letter spacing, line height, color, alignment, decoration and font) onto the view,
 * scaled by RenderConfig.scale. getContentView must run first, because it inflates the layout and
 * assigns etContent and llContentContainer, which the other methods use. Edits flow back into the
 * element: the text watcher stores the typed text and reapplies the font, and the layout listener
 * writes the rendered height, divided by the scale, into the css height. A font that is not on the
 * device is downloaded and applied later through a callback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.text

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.net.ApiClient
import app.editor.date.DateFormatHelper
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.TextViewPadding
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.RenderConfig
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdDateType

import java.io.File

/**
 * LD 层 - 文本元素控件
 */
class BatchWaterTextWidget(context: Context, ldElement: LdElement) : BatchWaterBaseWidget(context, ldElement) {

    lateinit var llContentContainer: LinearLayout
    lateinit var etContent: TextView
    /**
     * Height in px of the last measured text, taken as line height times line count. The layout
     * listener only writes a new css height when this value changes.
     */
    var lastContentHeight = 0
    /**
     * Text last loaded by setViewData. When the watcher sees this same text, it stores it but
     * skips the font and layout refresh.
     */
    var oldContent: String? = null
    /**
     * While true, onInterceptTouchEvent returns false, so touches reach the text view and it can
     * be edited.
     */
    private var _isEditing = false

    val editText: TextView get() = etContent
    val isEditing: Boolean get() = _isEditing
    /**
     * Date text comes from DateFormatHelper, so the watcher does not copy it back into the
     * element.
     */
    val isDateWidget: Boolean get() = ldElement?.type == LdWidgetType.TYPE_DATE_WIDGET.value

    override fun supportsHorizontalScale(): Boolean {
        return true
    }

    /**
     * 按行高（px）扣除字体自身高度后设置行间距
     */
    private fun applyLineSpacing(lineHeightPx: Double) {
        // Added spacing is the target line height minus the current font's natural line height.
        // For example, a 60px target with a 48px metric adds 12px. It must run after the typeface
        // is set, because the metric depends on the typeface.
        val lineSpacing = lineHeightPx - etContent.paint.getFontMetricsInt(null)
        etContent.setLineSpacing(lineSpacing.toFloat(), 1f)
    }

    override fun getContentView(): View {
        val contentView = ViewUtils.inflate(LayoutIds.ld_widget_text)
        llContentContainer = contentView.findViewById(ResourceIds.ll_content_container)
        etContent = contentView.findViewById(ResourceIds.et_content)
        etContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Uses line height times line count rather than the view bounds, so padding is
                // left out. For example, 3 lines of 40px give 120px.
                val contentHeight = etContent.lineHeight * etContent.lineCount
                if (lastContentHeight == contentHeight) {
                    return
                }
                // This check comes after the equality test and before lastContentHeight is
                // updated. A skipped change is therefore retried on the next layout pass, even if
                // the height is the same.
                if (!needUpdateTextContentHeight) {
                    return
                }
                lastContentHeight = contentHeight
                // Converts back to element units: with a scale of 0.5, 120 rendered px become
                // 240px in the css. toInt drops any fraction.
                val height: Int = (contentHeight / RenderConfig.scale).toInt()
                ldElement?.css?.run { this.height = "${height}px"; this@BatchWaterTextWidget.setWidgetLayoutParams(this) }
            }
        })
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isDateWidget) {
                    return
                }
                ldElement?.run {
                    // Content is stored on every change, even when it matches oldContent; only the
                    // restyling below is skipped in that case.
                    property?.content = s?.toString()
                    if (oldContent == s?.toString()) {
                        return@run
                    }
                    css?.run run2@{
                        if (!TextUtils.isEmpty(fontFamily)) {
                            // A local ttf is applied at once. Otherwise a download is requested
                            // with the current text, and TextFontCallback applies the result later
                            // against this css.
                            if (FontUtils.getLocalTtfFile(fontFamily) != null) {
                                TextViewStyler.setFontStyle(
                                    etContent,
                                    fontWeight,
                                    fontStyle,
                                    FontUtils.getLocalTtfFile(fontFamily)
                                )
                            } else {
                                FontUtils.downloadTtfWithHash(
                                    fontFamily, s?.toString(),
                                    TextFontCallback(this@BatchWaterTextWidget, this@run2)
                                )
                            }
                        } else {
                            TextViewStyler.setFontStyle(etContent, fontWeight, fontStyle, null)
                        }
                    }
                    // Layout refresh and the empty hook run right after the font request starts,
                    // not after the download finishes.
                    updateWidgetLayout()
                    onEmptyHook()
                }
            }
        })
        return contentView
    }

    /**
     * Loads the element into the view in a fixed order: text first, then size and spacing, then
     * typeface with its line spacing, then the layout refresh.
     */
    override fun setViewData(ldElement: LdElement) {
        var content: String? = null
        ldElement.property?.run {
            content = if (ldElement.type == LdWidgetType.TYPE_DATE_WIDGET.value) {
                // An empty date content is overwritten in the element itself with the
                // year-month-day type. The formatted date, not the type value, is what gets shown.
                if (StringUtils.isEmpty(this@run.content)) {
                    this@run.content = LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value
                }
                this@run.content?.let { DateFormatHelper.formatDate(it) }
            } else {
                StringUtils.nullToEmpty(this@run.content)
            }
            val finalContent = content
            // Recorded before setText, so the watcher fired by setText sees identical text and
            // skips restyling.
            oldContent = finalContent
            etContent.setText(finalContent, TextView.BufferType.NORMAL)
        }
        ldElement.css?.run {
            val fontSize = NumberParser.parsePixels(this.fontSize)
            val scaledFontSize = fontSize * RenderConfig.scale
            etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledFontSize.toFloat())
            val letterSpacing = NumberParser.parsePixels(this.letterSpacing)
            // Android letter spacing is in ems, so the px value is divided by the unscaled font
            // size. For example, 2px on a 20px font gives 1.02 × 0.1 = 0.102.
            etContent.letterSpacing = 1.02f * (letterSpacing / fontSize)
            val lineHeight = NumberParser.parseScale(this.lineHeight)
            // lineHeight is a multiple of the font size: 1.5 at a scaled 30px size gives 45px.
            val lineHeightPx = lineHeight * scaledFontSize
            val baseLineSpacing = (lineHeightPx - etContent.paint.getFontMetricsInt(null))
            // This spacing uses the typeface in place before the font is chosen. applyLineSpacing
            // recomputes it once the final typeface is set; only the padding keeps this first
            // value.
            etContent.setLineSpacing(baseLineSpacing.toFloat(), 1f)
            val finalPadding = NumberParser.parsePixels(this.letterSpacing) * RenderConfig.scale
            TextViewPadding.INSTANCE.setVerticalPadding(
                etContent,
                baseLineSpacing.toInt(),
                finalPadding.toInt(), true
            )
            etContent.setTextColor(ColorUtils.parseColor(this.color))
            TextViewStyler.setTextAlign(etContent, this.textAlign)
            TextViewStyler.setTextDecoration(etContent, this.textDecoration)
            if (!TextUtils.isEmpty(this.fontFamily)) {
                val font = RenderConfig.findFont(this.fontFamily)
                // Only when downloadStatus is 3 is the local ttf file used directly; any other
                // status goes to the cache or a download.
                if (font != null && font.downloadStatus == 3) {
                    TextViewStyler.setFontStyle(
                        etContent,
                        this.fontWeight,
                        this.fontStyle,
                        FontUtils.getLocalTtfFile(this.fontFamily)
                    )
                    applyLineSpacing(lineHeightPx)
                } else {
                    // The cache key joins the family name with the text's hash code (0 for null
                    // text), so a font cached for different text is not reused.
                    val cacheFont = FontUtils.getCachedFontFile("${this.fontFamily}${content?.hashCode() ?: 0}")
                    if (cacheFont != null && FontUtils.getFileLength(cacheFont) > 0L) {
                        TextViewStyler.setFontStyle(etContent, this.fontWeight, this.fontStyle, cacheFont)
                        applyLineSpacing(lineHeightPx)
                    } else {
                        // Every outcome sets a typeface and recomputes line spacing. Failure and
                        // an empty or null file fall back to passing no font file.
                        FontUtils.downloadTtfWithHash(this.fontFamily, content, object : ApiClient.DownloadListener {
                            override fun onFailure() {
                                TextViewStyler.setFontStyle(etContent, this@run.fontWeight, this@run.fontStyle, null)
                                applyLineSpacing(lineHeightPx)
                            }

                            override fun onSuccess(file: File?) {
                                try {
                                    if (file != null && FontUtils.getFileLength(file) > 0L) {
                                        TextViewStyler.setFontStyle(etContent, this@run.fontWeight, this@run.fontStyle, file)
                                        applyLineSpacing(lineHeightPx)
                                    } else {
                                        TextViewStyler.setFontStyle(etContent, this@run.fontWeight, this@run.fontStyle, null)
                                        applyLineSpacing(lineHeightPx)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        })
                    }
                }
            } else {
                TextViewStyler.setFontStyle(etContent, this.fontWeight, this.fontStyle, null)
                applyLineSpacing(lineHeightPx)
            }
            // Runs as soon as styling is set, before any pending download has finished.
            this@BatchWaterTextWidget.updateWidgetLayout()
        }
    }

    /**
     * Editing shows the edit frame background; leaving editing makes the background transparent.
     */
    fun setEditing(editing: Boolean) {
        _isEditing = editing
        if (editing) {
            etContent.setBackgroundResource(DrawableRes.shape_rect_text_edit)
        } else {
            etContent.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun isNotDailySignPoster(): Boolean {
        return true
    }

    /**
     * Intercepts every touch while not editing, so the widget, not the text view, handles
     * gestures.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !_isEditing
    }

    /**
     * Reapplies size, letter spacing, line spacing, padding and color from the css. It leaves
     * text, alignment, decoration and typeface unchanged and does not refresh layout. A null
     * element or css does nothing.
     */
    fun applyCssStyle(ldElement: LdElement?) {
        ldElement?.run {
            css?.run {
                val fontSize = NumberParser.parsePixels(this.fontSize)
                val scaledFontSize = fontSize * RenderConfig.scale
                etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledFontSize.toFloat())
                val letterSpacing = NumberParser.parsePixels(this.letterSpacing)
                etContent.letterSpacing = 1.02f * (letterSpacing / fontSize)
                val lineHeight = NumberParser.parseScale(this.lineHeight)
                // Uses the metrics of whatever typeface is current, and no applyLineSpacing call
                // follows.
                val baseLineSpacing = (lineHeight * scaledFontSize - etContent.paint.getFontMetricsInt(null))
                etContent.setLineSpacing(baseLineSpacing.toFloat(), 1f)
                val finalPadding = NumberParser.parsePixels(this.letterSpacing) * RenderConfig.scale
                TextViewPadding.INSTANCE.setVerticalPadding(
                    etContent, baseLineSpacing.toInt(), finalPadding.toInt(), true
                )
                etContent.setTextColor(ColorUtils.parseColor(this.color))
            }
        }
    }
}
