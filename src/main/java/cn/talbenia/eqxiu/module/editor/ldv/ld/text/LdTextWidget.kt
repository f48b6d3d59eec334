/*
 * Renders a text element, or a formatted date element, inside the base editor widget.
 * getContentView inflates the layout and adds two listeners. One is a layout listener that, 200 ms
 * later, writes the measured text height back into the element's css height. The other is a text
 * watcher that copies typed text into the element, notifies the handle listener and reloads the
 * font for the new text. setViewData fills the view from an element's content and css, taking the
 * font from local storage, a per-content cache or a download. getContentView must run before the
 * other methods, since they read the lateinit views it assigns.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.text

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

import app.editor.EditorState
import app.editor.date.DateFormatHelper
import app.net.ApiClient
import app.res.R
import app.textstyle.TextStyleUtils
import util.ColorUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.widget.AlignTextView
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.TextViewPadding
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdDateType

import java.io.File

/**
 * 功能描述: 文本控件
 */

class LdTextWidget(context: Context, ldElement: LdElement) : LdBaseWidget(context, ldElement) {
    lateinit var llContentContainer: LinearLayout
    lateinit var tvContent: AlignTextView

    /**
     * Content last set by setViewData. When typed text equals it, the watcher stores the text and
     * returns, skipping the font reload, updateFrameLayout and reset.
     */
    var oldContent: String? = null

    /**
     * Also drives touch interception: while false, the widget takes touches away from the text
     * view.
     */
    private var isEditing = false
    /**
     * Scaled text height last written by syncHeight; an equal new measurement makes syncHeight
     * return early.
     */
    var lastContentHeight = 0

    fun setEditing(editing: Boolean) {
        isEditing = editing
        if (editing) {
            tvContent.setBackgroundResource(R.drawable.shape_rect_text_edit)
        } else {
            tvContent.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun isEditing(): Boolean = isEditing

    /**
     * Estimates height as one line's descent minus ascent, plus the extra spacing, times the line
     * count, then divides by the editor scale to store unscaled css pixels. Example: a 40 line
     * height with 10 extra spacing over 3 lines gives 150; at scale 0.5 the css height becomes
     * 300px. Nothing is written when the height is unchanged or needUpdateTextContentHeight is
     * false.
     */
    private fun syncHeight() {
        val metrics = tvContent.paint.fontMetrics
        val measuredTextHeight = (metrics.descent - metrics.ascent +
                tvContent.lineSpacingExtra) * tvContent.lineCount
        if (lastContentHeight == measuredTextHeight.toInt()) return
        if (!needUpdateTextContentHeight){
            return
        }
        lastContentHeight = measuredTextHeight.toInt()
        val actualHeight = (measuredTextHeight.toInt() / EditorState.scaleValue).toInt()
        ldElement?.let { ld ->
            ld.css?.let { css ->
                css.height = "${actualHeight}px"
                // Resizing the widget can trigger the layout listener again; the equality check
                // above ends the cycle once the height stops changing.
                setWidgetLayoutParams(css)
            }
        }
    }

    /**
     * Turns a target line height into extra spacing by subtracting the current font's height, so
     * it must run after the typeface is set. Example: a target of 60 with a font height of 45
     * gives 15 extra pixels. That extra and the scaled letter spacing then go to TextViewPadding.
     */
    private fun applyLineSpacing(targetHeight: Double) {
        val metrics = tvContent.paint.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        val lineSpacingExtra = targetHeight - textHeight
        tvContent.setLineSpacing(lineSpacingExtra.toFloat(), 1f)
        val letterSpacing = NumberParser.parsePixels(ldElement?.css?.letterSpacing) * EditorState.scaleValue
        TextViewPadding.INSTANCE.setVerticalPadding(tvContent, lineSpacingExtra.toInt(), letterSpacing.toInt(), true)
    }

    /**
     * Reapplies size, spacing and colour from css but leaves font, alignment and content alone; it
     * does nothing for a null element or null css.
     */
    fun applyStyle(ld: LdElement?) {
        if (ld == null) return
        ld.css?.let { css ->
            val rawFontSize = NumberParser.parsePixels(css.fontSize)
            val fontSize = rawFontSize * EditorState.scaleValue
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
            val letterSpacing = NumberParser.parsePixels(css.letterSpacing)
            // TextView letterSpacing is in ems, so the pixel value is divided by the unscaled font
            // size.
            tvContent.letterSpacing = letterSpacing / rawFontSize * 1.02f
            val scale = NumberParser.parseScale(css.lineHeight)
            // A multiple of the scaled font size: scale 1.5 at 20px gives 30px.
            val lineHeight = scale * fontSize.toDouble()
            tvContent.paint.getFontMetricsInt(null)
            val metrics = tvContent.paint.fontMetrics
            val textHeight = metrics.descent - metrics.ascent
            val lineSpacingExtra = lineHeight - textHeight
            tvContent.setLineSpacing(lineSpacingExtra.toFloat(), 1f)
            val verticalPadding = NumberParser.parsePixels(css.letterSpacing) * EditorState.scaleValue
            TextViewPadding.INSTANCE.setVerticalPadding(tvContent, lineSpacingExtra.toInt(), verticalPadding.toInt(), true)

            tvContent.setTextColor(ColorUtils.parseColor(css.color))
        }
    }

    override fun getContentView(): View {
        val contentView = ViewUtils.inflate(R.layout.ld_widget_text)
        llContentContainer = contentView.findViewById(R.id.ll_content_container)
        tvContent = contentView.findViewById(R.id.et_content)
        // Any layout change schedules a height sync 200 ms later; exceptions are logged so the
        // posted task does not crash.
        tvContent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            ViewUtils.postDelayed(200L) {
                try {
                    syncHeight()
                }catch (e: Exception){
                    Logger.error(e)
                }

            }

        }
        tvContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // 日期组件不响应编辑
                if (ldElement != null && LdWidgetType.TYPE_DATE_WIDGET.value == ldElement!!.type) {
                    return
                }
                ldElement?.let { ld ->
                    val content = s?.toString()

                    // Notifies only on a real change, but the text is stored and processing
                    // continues either way.
                    if (content != ld.property?.content) {
                        ldWidgetHandleListener?.onElementChanged(ld)
                    }

                    ld.property?.content = content

                    if (oldContent == content) return
                    ld.css?.let { css ->
                        if (!TextUtils.isEmpty(css.fontFamily)) {
                            // A local font file is applied at once; otherwise a font file is
                            // downloaded for this family and this text.
                            if (FontUtils.getLocalTtfFile(css.fontFamily) != null) {
                                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, FontUtils.getLocalTtfFile(css.fontFamily))
                            } else {
                                val callback = FontLoadCallback(this@LdTextWidget, css)
                                FontUtils.downloadTtfWithHash(css.fontFamily, content, object : ApiClient.DownloadListener {
                                    override fun onFailure() {
                                        // A late result is dropped unless the element's content
                                        // still equals the text it was requested for, so an older
                                        // download cannot override a newer one.
                                        if (content == ld.property?.content) callback.onFailure()
                                    }

                                    override fun onSuccess(ttfFile: File?) {
                                        if (content == ld.property?.content) callback.onSuccess(ttfFile)
                                    }
                                })
                            }
                        } else {
                            TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                        }
                    }

                    // Runs only when the text differs from oldContent.
                    updateFrameLayout()
                    reset()
                }
            }

        })
        return contentView
    }

    override fun setViewData(ld: LdElement) {
        var content: String? = null
        ld.property?.let { property ->
            content = if (ld.type == LdWidgetType.TYPE_DATE_WIDGET.value) {
                if (StringUtils.isEmpty(property.content)) {
                    property.content = LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value
                }
                property.content?.let { DateFormatHelper.formatDate(it) }
            } else {
                StringUtils.nullToEmpty(property.content)
            }
            // Set before setText so that the watcher's comparison, triggered by setText, already
            // sees it.
            oldContent = content
            tvContent.setText(content, TextView.BufferType.NORMAL)
        }
        ld.css?.let { css ->
            val rawFontSize = NumberParser.parsePixels(css.fontSize)
            val fontSize = rawFontSize * EditorState.scaleValue
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
            val letterSpacing = NumberParser.parsePixels(css.letterSpacing)
            tvContent.letterSpacing = letterSpacing / rawFontSize * 1.02f
            val scale = NumberParser.parseScale(css.lineHeight)
            val lineHeight = scale * fontSize.toDouble()
            tvContent.setTextColor(ColorUtils.parseColor(css.color))
            TextStyleUtils.applyAlignmentWithJustify(tvContent, css.textAlign)
            TextStyleUtils.applyTextDecoration(tvContent, css.textDecoration)
            // Lookup order is local file, then the cache, then a download. Every branch applies
            // the typeface before applyLineSpacing, which measures the new font's metrics.
            if (!TextUtils.isEmpty(css.fontFamily)) {
                if (FontUtils.getLocalTtfFile(css.fontFamily) != null) {
                    TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, FontUtils.getLocalTtfFile(css.fontFamily))
                    applyLineSpacing(lineHeight)
                } else {
                    // Cache key is the family followed by the content's hash code, or 0 for null
                    // content; for example, family A with hash 123 gives A123.
                    val file = FontUtils.getCachedFontFile(css.fontFamily + (content?.hashCode() ?: 0))
                    if (file != null && FontUtils.getFileLength(file) > 0) {
                        TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, file)
                        applyLineSpacing(lineHeight)
                    } else {
                        // Every outcome applies weight and style and recomputes spacing; a
                        // failure, an empty file or an exception falls back to no font file.
                        FontUtils.downloadTtfWithHash(css.fontFamily, content, object : ApiClient.DownloadListener {
                            override fun onFailure() {
                                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                                applyLineSpacing(lineHeight)
                            }

                            override fun onSuccess(ttfFile: File?) {
                                try {
                                    if (ttfFile != null && FontUtils.getFileLength(ttfFile) > 0) {
                                        TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, ttfFile)
                                        applyLineSpacing(lineHeight)
                                    } else {
                                        TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                                        applyLineSpacing(lineHeight)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                                    applyLineSpacing(lineHeight)
                                }
                            }
                        })
                    }
                }
            } else {
                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                // With no font family, the spacing is applied 300 ms later rather than at once.
                ViewUtils.postDelayed(300L){
                    applyLineSpacing(lineHeight)
                }
            }
            // Runs right after styling, before any download completes.
            updateFrameLayout()
        }
    }

    fun isDateWidget() = ldElement != null && ldElement!!.type == LdWidgetType.TYPE_DATE_WIDGET.value

    fun getEditText(): TextView = tvContent

    override fun hasScaleHorizontal(): Boolean = true

    override fun hasScale(): Boolean = true

    /**
     * Returning true while not editing sends every touch to this widget instead of the text view,
     * until setEditing(true) is called.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !isEditing
    }

}
