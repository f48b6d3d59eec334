/*
 * Editable text element on the video canvas. setViewData fills the field from a VideoElement,
 * scales size, spacing and line height by LayoutMetrics.scale(), and takes a font from a local
 * file, a cached per-text file or a download. A text watcher writes each edit back into the
 * element and reloads the font when the text differs from what setViewData loaded. etContent is
 * lateinit and only getContentView sets it, so that must run before any member that touches the
 * field. Per-type font download status lives on the Font from EditorState.findFont: 1 downloading,
 * 2 failed, 3 done.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.text

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.editor.EditorState
import app.net.ApiClient
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.TextViewPadding
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import metrics.LayoutMetrics
import java.io.File

class VideoTextWidget(context: Context, videoElement: VideoElement) : BaseVideoWidget(context, videoElement) {
    lateinit var etContent: EditText

    /**
     * Text last loaded by setViewData; while the field still holds it, the watcher skips font
     * loading and layout.
     */
    var oldContent: String? = null

    /**
     * Backs isEditing and decides whether touches reach the field.
     */
    private var editing = false

    val editText: EditText
        get() = etContent

    private fun applyLineSpacing(finalLineHeightPx: Double) {
        val fm = etContent.paint.fontMetrics
        // Extra spacing is the target line height minus the font's own height (descent minus
        // ascent) for the current size and typeface, so it must be recomputed after a typeface
        // change. Example: a 54 px target with ascent -28 and descent 8 gives 54 - 36 = 18 px
        // extra.
        var extra = (finalLineHeightPx - (fm.descent - fm.ascent)).toFloat()
        etContent.setLineSpacing(extra, 1.0f)
    }

    override fun canScaleHorizontal(): Boolean {
        return true
    }

    /**
     * Height follows the text (isWrapHeight), so only horizontal scaling is allowed.
     */
    override fun canScale(): Boolean {
        return false
    }

    /**
     * False when there is no element, no family or the family is unknown to EditorState; otherwise
     * true for any status but 3, including never started.
     */
    fun isFontNotDownloaded(fontType: String): Boolean {
        val videoElement = this.videoElement ?: return false
        if (TextUtils.isEmpty(videoElement.fontFamily)) return false
        val font = EditorState.findFont(videoElement.fontFamily)
        return font != null && font.getFontDownloadStatusByType(fontType) != 3
    }

    fun applyStyle(element: VideoElement?) {
        if (element == null) return
        // Same sizing steps as setViewData, without text, alignment, decoration or typeface. A
        // fontSize of 24 at scale 1.5 gives 36 px.
        val finalFontSizePx = element.fontSize * LayoutMetrics.scale()
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalFontSizePx.toFloat())
        // Letter spacing is set as a ratio of letterSpacing to the unscaled font size, so it grows
        // with the text.
        etContent.setLetterSpacing((element.letterSpacing / element.fontSize * 1.0).toFloat())
        // lineHeight is a multiple of the scaled size: 1.5 times 36 px gives 54 px per line.
        val finalLineHeightPx = element.lineHeight * finalFontSizePx
        val fm = etContent.paint.fontMetrics
        val extra = finalLineHeightPx - (fm.descent - fm.ascent)
        etContent.setLineSpacing(extra.toFloat(), 1.0f)
        // The extra line spacing and the scaled letter spacing are also handed to TextViewPadding
        // as its vertical padding values.
        TextViewPadding.INSTANCE.setVerticalPadding(etContent, extra.toInt(), (element.letterSpacing * LayoutMetrics.scale()).toInt(), true)
        etContent.setTextColor(ColorUtils.parseColor(element.color))
    }

    override fun getContentView(): View {
        val view = ViewUtils.inflateLayout(LayoutIds.video_widget_text)
        etContent = view.findViewById(ResourceIds.et_content)
        // every text widget's field has this one id: a page's saved view state would write one text into all of them
        etContent.isSaveEnabled = false

        setEditIconAndTitle(DrawableRes.ic_video_menu_edit, "编辑")

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Without an element there is nowhere to store the edit.
                val videoElement = this@VideoTextWidget.videoElement ?: return
                val newContent = s?.toString()
                // The element gets every edit, even one that brings back the loaded text; only the
                // font and layout work below is skipped then.
                videoElement.content = newContent
                if (newContent == oldContent) return
                // A local TTF for the family is applied at once; otherwise a download is requested
                // with the new text and TypefaceLoadCallback applies the result.
                if (!TextUtils.isEmpty(videoElement.fontFamily)) {
                    if (FontUtils.getLocalTtfFile(videoElement.fontFamily) != null) {
                        TextStyler.applyTypeface(etContent, videoElement.fontWeight, videoElement.fontStyle, FontUtils.getLocalTtfFile(videoElement.fontFamily))
                    } else {
                        FontUtils.downloadTtfWithHash(videoElement.fontFamily, newContent, TypefaceLoadCallback(this@VideoTextWidget, videoElement))
                    }
                } else {
                    TextStyler.applyTypeface(etContent, videoElement.fontWeight, videoElement.fontStyle, null)
                }
                // Runs right after the request, before any downloaded font arrives.
                updateLayoutParams()
            }
        })

        return view
    }

    /**
     * Shows an edit frame while editing and a transparent background otherwise.
     */
    var isEditing: Boolean
        get() = editing
        set(editing) {
        this.editing = editing
        if (this.editing) {
            etContent.setBackgroundResource(DrawableRes.shape_rect_text_edit)
        } else {
            etContent.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun setViewData(element: VideoElement) {
        // The unescaped text is shown and kept as oldContent, so the setText below makes the
        // watcher store it in element.content but skip font loading.
        val text = StringUtils.unescape(element.content)
        oldContent = text
        etContent.setText(text, TextView.BufferType.NORMAL)

        val finalFontSizePx = element.fontSize * LayoutMetrics.scale()
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalFontSizePx.toFloat())
        etContent.setLetterSpacing((element.letterSpacing / element.fontSize * 1.0).toFloat())
        val finalLineHeightPx = element.lineHeight * finalFontSizePx
        val fm = etContent.paint.fontMetrics
        val extra = finalLineHeightPx - (fm.descent - fm.ascent)
        etContent.setLineSpacing(extra.toFloat(), 1.0f)
        TextViewPadding.INSTANCE.setVerticalPadding(etContent, extra.toInt(), (element.letterSpacing * LayoutMetrics.scale()).toInt(), true)
        etContent.setTextColor(ColorUtils.parseColor(element.color))
        TextStyler.setAlignment(etContent, element.textAlign)
        // Applies the local font, or the default family when there is none, before the lookup
        // below, so the field has a typeface while a download runs.
        TextStyler.applyTypeface(etContent, element.fontWeight, element.fontStyle, FontUtils.getLocalTtfFile(element.fontFamily))
        TextStyler.setTextDecoration(etContent, element.textDecoration)

        if (!TextUtils.isEmpty(element.fontFamily)) {
            if (FontUtils.getLocalTtfFile(element.fontFamily) != null) {
                TextStyler.applyTypeface(etContent, element.fontWeight, element.fontStyle, FontUtils.getLocalTtfFile(element.fontFamily))
                // Line spacing is recomputed after each typeface change because the new font's
                // ascent and descent change the extra spacing.
                applyLineSpacing(finalLineHeightPx)
            } else {
                // Cache key is the family name followed by the text's hashCode, 0 for null text; a
                // file of nonzero length there is used without downloading.
                val fontHashKey = element.fontFamily + (text?.hashCode() ?: 0)
                val localHashFile = FontUtils.getCachedFontFile(fontHashKey)
                if (localHashFile != null && FontUtils.getFileLength(localHashFile) > 0) {
                    TextStyler.applyTypeface(etContent, element.fontWeight, element.fontStyle, localHashFile)
                    applyLineSpacing(finalLineHeightPx)
                } else {
                    // Either outcome ends with a typeface and fresh line spacing: the downloaded
                    // file if it has bytes, the default family otherwise.
                    FontUtils.downloadTtfWithHash(element.fontFamily, text, object : ApiClient.DownloadListener {
                        override fun onFailure() {
                            TextStyler.applyTypeface(etContent, element.fontWeight, element.fontStyle, null)
                            applyLineSpacing(finalLineHeightPx)
                        }

                        override fun onSuccess(file: File?) {
                            try {
                                if (file != null && FontUtils.getFileLength(file) > 0) {
                                    TextStyler.applyTypeface(etContent, element.fontWeight, element.fontStyle, file)
                                    applyLineSpacing(finalLineHeightPx)
                                } else {
                                    TextStyler.applyTypeface(etContent, element.fontWeight, element.fontStyle, null)
                                    applyLineSpacing(finalLineHeightPx)
                                }
                            } catch (e: Exception) {
                                // Errors are only logged, and line spacing stays as it was.
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        } else {
            TextStyler.applyTypeface(etContent, element.fontWeight, element.fontStyle, null)
            applyLineSpacing(finalLineHeightPx)
        }
        // Called at once, before any download callback; the callbacks above don't call it again.
        updateLayoutParams()
    }

    /**
     * Does nothing without an element or when EditorState doesn't know the family. After handing
     * the request to FontUtils the type is marked 1; FontDownloadListener writes 2 or 3 when it
     * reports.
     */
    fun startFontDownload(fontType: String) {
        val videoElement = this.videoElement ?: return
        val font: Font? = EditorState.findFont(videoElement.fontFamily)
        if (font != null) {
            val listener: ApiClient.DownloadListener = FontDownloadListener(font, fontType)
            FontUtils.downloadFontByType(font, fontType, listener)
            font.setFontDownloadStatusByType(fontType, 1)
        }
    }

    /**
     * True only while the type's status is 1, as set by startFontDownload.
     */
    fun isFontDownloading(fontType: String): Boolean {
        val videoElement = this.videoElement ?: return false
        if (TextUtils.isEmpty(videoElement.fontFamily)) return false
        val font = EditorState.findFont(videoElement.fontFamily)
        return font != null && font.getFontDownloadStatusByType(fontType) == 1
    }

    override fun isWrapHeight(): Boolean = true

    /**
     * While not editing, touches go to the widget itself instead of the field; while editing they
     * reach the EditText.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return !editing
    }
}
