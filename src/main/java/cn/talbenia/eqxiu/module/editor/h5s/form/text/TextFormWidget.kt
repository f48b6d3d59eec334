/*
 * Shows an ElementBean's text in an AlignTextView styled from its css: scaled font size, letter
 * spacing, line height, padding, color, decoration, alignment, background and font. A locally
 * cached TTF is applied at once; otherwise the font is downloaded, and the callbacks finish the
 * styling later. Each styling path ends by posting a delayed recomputation that writes the text
 * block's height back into the bean's css.height. The triggerGroupBean setter toggles a link icon,
 * and TextStyler handles decoration and alignment.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.text

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import app.net.ApiClient

import res.R

import settings.Options

import app.textstyle.TextStyleUtils

import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.widget.AlignTextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

import java.io.File

/**
 * 文本表单小部件。
 */
class TextFormWidget(context: Context, elementBean: ElementBean?) : FormWidget(context, elementBean) {
    
    lateinit var tvContent: AlignTextView
    lateinit var ivLinkTag: ImageView
    
    // 触发组信息
    var triggerGroupBean: TriggerGroupBean? = null
        set(value) {
            // Needs onViewInflated to have run, since ivLinkTag is lateinit; the icon shows only
            // when the bean and its targetContent are both non-null.
            field = value
            if (value?.targetContent != null) {
                ivLinkTag.visibility = View.VISIBLE
            } else {
                ivLinkTag.visibility = View.GONE
            }
        }
    
    override fun onViewInflated(rootView: View) {
        super.onViewInflated(rootView)
        tvContent = rootView.findViewById(R.id.tv_content)
        ivLinkTag = rootView.findViewById(R.id.iv_link_tag)
    }

    /**
     * 按元素样式刷新字号、字间距、行距和颜色
     */
    fun refreshTextStyle(bean: ElementBean?) {
        // When bean or its css is null the view is left as it is, but the height update is still
        // scheduled.
        bean?.css?.let { css ->
            val px = NumberParser.instance
            // Pixel size from css times the global Options scale; the line height below is derived
            // from this scaled value.
            val fontSize = px.parsePixels(css.fontSize) * Options.instance.scale
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
            val letterSpacing = px.parsePixels(css.letterSpacing)
            // Example: a parsed spacing of 2 gives 2 × 1.05 + 0.02 = 2.12, and
            // TextView.letterSpacing is measured in ems.
            tvContent.letterSpacing = letterSpacing * 1.05f + 0.02f
            val lineHeight = px.parseScale(css.lineHeight) * fontSize
            val metrics = tvContent.paint.fontMetrics
            // setLineSpacing adds this amount to each line's natural height (descent − ascent,
            // where ascent is negative); a 30 px target over a 23 px font height adds 7 px.
            tvContent.setLineSpacing(lineHeight - (metrics.descent - metrics.ascent), 1f)
            tvContent.setTextColor(ColorUtils.parseColor(css.color))
        }
        scheduleHeightUpdate()
    }
    
    override fun setViewData(elementBean: ElementBean) {
        val originalText = elementBean.content
        // The same plain text is also passed to the font download below.
        val text = StringUtils.toPlainText(originalText)
        tvContent.text = text
        
        val css = elementBean.css
        // Without css only the text is set; sizing, padding, font and the height update are all
        // skipped.
        if (css != null) {
            val px = FormInfoConverter.instance
            
            // 1. 字体大小
            val rawFontSize = px.parseFloatPx(css.fontSize)
            val scaledFontSize = rawFontSize * Options.instance.scale
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledFontSize)
            
            // 2. 字间距
            val letterSpacing = px.parseFloatPx(css.letterSpacing)
            tvContent.letterSpacing = 1.05f * letterSpacing + 0.02f
            
            // 3. 行高
            val lineHeight = px.parseFloatPx(css.lineHeight) * scaledFontSize
            val metrics = tvContent.paint.fontMetrics
            tvContent.setLineSpacing(lineHeight - (metrics.descent - metrics.ascent), 1f)
            
            // 4. Padding
            val paddingList = 5f
            // Each side adds a fixed 5 to the css value before scaling; paddingLeft 10 at scale 2
            // gives (10 + 5) × 2 = 30 px, truncated by toInt.
            val paddingLeft = (px.parseFloatPx(css.paddingLeft) + paddingList) * Options.instance.scale
            val paddingRight = (px.parseFloatPx(css.paddingRight) + paddingList) * Options.instance.scale
            val paddingTop = (px.parseFloatPx(css.paddingTop) + paddingList) * Options.instance.scale
            val paddingBottom = (px.parseFloatPx(css.paddingBottom) + paddingList) * Options.instance.scale
            tvContent.setPadding(
                paddingLeft.toInt(), paddingTop.toInt(),
                paddingRight.toInt(), paddingBottom.toInt()
            )

            // 5. 其他
            tvContent.setTextColor(ColorUtils.parseColor(css.color))
            TextStyler.applyDecoration(tvContent, css.textDecoration)
            TextStyler.applyAlign(tvContent, css.textAlign)
            
            // 6. 处理背景色 (如果有)
            if (!StringUtils.isEmpty(css.backgroundColor)) {
                tvContent.setBackgroundColor(ColorUtils.parseColor(css.backgroundColor))
            }
            
            // 7. 字体加载
            if (!TextUtils.isEmpty(css.fontFamily)) {
                if (FontUtils.getLocalTtfFile(css.fontFamily) != null) {
                    TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, FontUtils.getLocalTtfFile(css.fontFamily))
                    // Line spacing is redone after the typeface change because it depends on the
                    // paint's font metrics.
                    applyLineSpacing(lineHeight)
                } else {
                    // The callbacks run after the download finishes, so the styling may complete
                    // after setViewData has returned.
                    FontUtils.downloadTtfWithHash(css.fontFamily, text, object : ApiClient.DownloadListener {
                        override fun onSuccess(file: File?) {
                        try {
                            // A null or zero-length file falls back to the default typeface by
                            // passing null.
                            if (file != null && FontUtils.getFileLength(file) > 0) {
                                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, file)
                            } else {
                                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                            }
                            applyLineSpacing(lineHeight)
                        } catch (e: Exception) {
                            // Any exception is printed and swallowed; if applyFontStyle throws,
                            // the line spacing is not reapplied.
                            e.printStackTrace()
                        }
                    }
                    override fun onFailure() {
                        // A failed download still applies weight and style on the default
                        // typeface.
                        TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                        applyLineSpacing(lineHeight)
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
     * 应用行距
     */
    private fun applyLineSpacing(lineHeight: Float) {
        val paint = tvContent.paint
        val metrics = paint.fontMetrics
        // Because ascent is negative, this is the full glyph height; lineHeight minus it is the
        // extra spacing.
        val fontHeight = metrics.descent - metrics.ascent
        val actualLineHeight = lineHeight - fontHeight
        tvContent.setLineSpacing(actualLineHeight, 1f)
        
        // 延迟更新高度
        scheduleHeightUpdate()
    }
    
    /**
     * 更新元素高度
     */
    private fun updateElementHeight() {
        val lineCount = tvContent.lineCount
        // Zero lines means the text has not been laid out yet, and css.height is then left
        // untouched.
        if (lineCount == 0) return
        
        elementBean?.css?.let { css ->
            val px = NumberParser.instance
            val paddingTop = px.parsePixels(css.paddingTop)
            val paddingBottom = px.parsePixels(css.paddingBottom)
            val fontSize = px.parsePixels(css.fontSize)
            val lineHeight = px.parseScale(css.lineHeight)
            val borderWidth = px.parsePixels(css.borderWidth)
            
            // Uses unscaled css values plus 10 and the border on both sides; e.g. 3 × 1.5 × 16 +
            // 10 + 5 + 5 + 1 × 2 = 94.
            css.height = (
                lineCount * lineHeight * fontSize +
                        10 + paddingTop + paddingBottom + borderWidth * 2
            ).toInt()
        }
    }
    
    private fun scheduleHeightUpdate() {
        // The 300 ms delay lets layout catch up with the new styles so lineCount is current; each
        // call posts another update.
        ViewUtils.postDelayed(300L) {
            updateElementHeight()
        }
    }

    override fun getContentView(): View = ViewUtils.inflate(R.layout.widget_form_text)
}
