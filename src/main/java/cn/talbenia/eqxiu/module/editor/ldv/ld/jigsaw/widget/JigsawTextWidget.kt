/*
 * Shows a text element. setViewData sets the trimmed content, then scales the css font size,
 * letter spacing and line height by JigsawConfig.borderScale and applies color, alignment,
 * decoration and font. The font is chosen in order: a downloaded font's local TTF, then a cached
 * file keyed by family plus content hash, then an async download that falls back to the default
 * typeface. Line spacing is reapplied after each font change because it depends on font metrics. A
 * layout listener recomputes the text height 200 ms later and writes it back as the css height in
 * unscaled px, which resizes the widget.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.editor.EditorState
import app.net.ApiClient
import res.R
import app.textstyle.TextStyleUtils
import util.ColorUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.TextViewPadding
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawConfig
import java.io.File

/**
 * 拼图插件的文本widget
 */
class JigsawTextWidget(
    context: Context, ldElement: LdElement,
    jigsawType : Int) : BaseJigsawWidget(context, ldElement, jigsawType) {

    lateinit var tvContent: TextView
    /**
     * Last height written back. It stops the layout listener from resizing again when nothing
     * changed, which breaks the loop that setWidgetLayoutParams would otherwise start.
     */
    var lastContentHeight: Int = 0
    /**
     * 根据文本实际内容更新文本框的高度
     */
    private fun updateContentHeight() {
        val paint = tvContent.paint
        val fontMetrics = paint.fontMetrics
        // Each line takes descent minus ascent plus the extra spacing. For example, descent 8,
        // ascent -32 and extra 10 with 3 lines give (40 + 10) * 3 = 150.
        val measuredHeight = ((fontMetrics.descent - fontMetrics.ascent + tvContent.lineSpacingExtra) * tvContent.lineCount).toInt()
        if (lastContentHeight == measuredHeight) {
            return
        }
        // This returns before lastContentHeight is stored, so a later call that is allowed to
        // update still sees the height as changed.
        if (!needUpdateTextContentHeight) {
            return
        }
        lastContentHeight = measuredHeight
        // Divides by the border scale to convert back to element units. For example, 150 / 0.5 =
        // 300, stored as "300px".
        val height = (measuredHeight / JigsawConfig.borderScale).toInt()
        ldElement?.let { ld ->
            ld.css?.let { css ->
                css.height = "${height}px"
                setWidgetLayoutParams(css)
            }
        }
    }

    /**
     * 直接更新行距
     */
    private fun applyLineSpacing(newLineHeight: Double) {
        val paint = tvContent.paint
        val fontMetrics = paint.fontMetrics
        // Extra spacing is the target line height minus the font's natural height. For example, 45
        // - 40 = 5. It goes negative when the target is smaller than the natural height.
        val spacingAdd = newLineHeight - (fontMetrics.descent - fontMetrics.ascent)
        tvContent.setLineSpacing(spacingAdd.toFloat(), 1f)
        // letterSpacing属性应该乘缩放比
        val extraSpacePx = (NumberParser.parsePixels(ldElement?.css?.letterSpacing) * JigsawConfig.borderScale)
        // Passes the spacing and the scaled letter spacing, both truncated to int, to the padding
        // helper.
        TextViewPadding.INSTANCE.setVerticalPadding(tvContent, spacingAdd.toInt(), extraSpacePx.toInt(), true)
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(R.layout.ld_widget_text).apply {
            tvContent = findViewById(R.id.et_content)
            // Every layout change posts a delayed height update. Exceptions are logged so that a
            // failure there does not escape the posted task.
            tvContent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                ViewUtils.postDelayed(200) {
                    try {
                        updateContentHeight()
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }
        }
    }

    override fun setViewData(ldElement: LdElement) {
        var trimContent : String? = null
        ldElement.property?.let { prop ->
            trimContent = StringUtils.trim(prop.content)
            // Content is set only when the element has a property. trimContent stays null
            // otherwise and feeds the font cache key below.
            tvContent.setText(trimContent, TextView.BufferType.NORMAL)
        }

        ldElement.css?.let { css ->
            val fontSize = NumberParser.parsePixels(css.fontSize)
            // fontSize is in element px, and fontSizePx is the on-screen size after the border
            // scale.
            val fontSizePx = (fontSize * JigsawConfig.borderScale).toDouble()
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx.toFloat())

            val letterSpacingPx2 = NumberParser.parsePixels(css.letterSpacing).div(fontSize)
            // Letter spacing in ems is css px divided by the unscaled font size, times 1.02. For
            // example, 2 / 20 = 0.1, which becomes 0.102.
            tvContent.letterSpacing = (letterSpacingPx2 * 1.02f).toFloat()

            // The css line height is a multiple of the on-screen font size. For example, 1.5 * 30
            // = 45 px.
            val newLineHeight = NumberParser.parseScale(css.lineHeight).times(fontSizePx)
            tvContent.setTextColor(ColorUtils.parseColor(css.color))
            TextStyleUtils.applyAlignment(tvContent, css.textAlign)
            TextStyleUtils.applyTextDecoration(tvContent, css.textDecoration)
            if (!TextUtils.isEmpty(css.fontFamily)) {
                val font : Font? = EditorState.findFont(css.fontFamily)
                // Only a font found in EditorState with download status 3 uses the local TTF of
                // the family.
                if (font != null && font.downloadStatus == 3) {
                    TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, FontUtils.getLocalTtfFile(css.fontFamily))
                    applyLineSpacing(newLineHeight)
                } else {
                    // The cache key combines family and content hash, using 0 for no content, so a
                    // cached file is reused only for the same text. An empty file counts as
                    // missing.
                    val cachedFile: File? = FontUtils.getCachedFontFile("${css.fontFamily}${trimContent?.hashCode() ?: 0}")
                    if (cachedFile != null && FontUtils.getFileLength(cachedFile) > 0) {
                        TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, cachedFile)
                        applyLineSpacing(newLineHeight)
                    } else {
                        FontUtils.downloadTtfWithHash(css.fontFamily, trimContent, object : ApiClient.DownloadListener {
                            override fun onSuccess(file: File?) {
                                try {
                                    if (file != null && FontUtils.getFileLength(file) > 0) {
                                        // Runs when the download returns. An empty or null file
                                        // falls back to the default typeface, and line spacing is
                                        // recomputed either way.
                                        TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, file)
                                        applyLineSpacing(newLineHeight)
                                    } else {
                                        TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                                        applyLineSpacing(newLineHeight)
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }

                            override fun onFailure() {
                                // On failure the default typeface is used, so the text still gets
                                // the css weight, style and spacing.
                                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                                applyLineSpacing(newLineHeight)
                            }

                        })
                    }
                }
            } else {
                TextStyleUtils.applyFontStyle(tvContent, css.fontWeight, css.fontStyle, null)
                applyLineSpacing(newLineHeight)
            }

        }
    }

    /**
     * Reapplies size, letter spacing, line spacing and color from css without touching content,
     * font, alignment or decoration. The spacing math matches applyLineSpacing but uses the
     * current typeface's metrics.
     */
    fun applyCss(ldElement: LdElement?) {
        ldElement?.let { ld ->
            ld.css?.let { css ->
                val fontSize = NumberParser.parsePixels(css.fontSize)
                val fontSizePx = (fontSize * JigsawConfig.borderScale).toDouble()
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx.toFloat())

                val letterSpacingPx2 = NumberParser.parsePixels(css.letterSpacing).div(fontSize)
                tvContent.letterSpacing = (letterSpacingPx2 * 1.02f).toFloat()

                val newLineHeight = NumberParser.parseScale(css.lineHeight).times(fontSizePx)

                val parsePixels = (newLineHeight - (tvContent.paint.fontMetrics.descent - tvContent.paint.fontMetrics.ascent))
                tvContent.setLineSpacing(parsePixels.toFloat(), 1f)
                // letterSpacing属性应该乘缩放比
                val extraSpacePx = (NumberParser.parsePixels(css.letterSpacing) * JigsawConfig.borderScale)
                TextViewPadding.INSTANCE.setVerticalPadding(tvContent, parsePixels.toInt(), extraSpacePx.toInt(), true)

                tvContent.setTextColor(ColorUtils.parseColor(css.color))
            }
        }
    }

    override fun isScalable(): Boolean {
        // Text widgets always report themselves as scalable.
        return true
    }

}
