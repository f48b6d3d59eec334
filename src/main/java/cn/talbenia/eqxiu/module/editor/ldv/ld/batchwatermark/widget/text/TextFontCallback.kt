/*
 * Applies a downloaded font to the widget's text view, using the css weight and style. Failure, a
 * null file or an empty file pass no font file instead. Unlike the listener in setViewData, it
 * does not recompute line spacing afterwards, and exceptions are only printed.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.text

import app.net.ApiClient
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.util.FontUtils

import java.io.File

/**
 * 字体下载回调，按下载结果设置文本字体样式
 */
class TextFontCallback(
    private val widget: BatchWaterTextWidget,
    private val css: Css
) : ApiClient.DownloadListener {
    override fun onFailure() {
        TextViewStyler.setFontStyle(widget.etContent, css.fontWeight, css.fontStyle, null)
    }

    override fun onSuccess(file: File?) {
        try {
            if (file != null && FontUtils.getFileLength(file) > 0L) {
                TextViewStyler.setFontStyle(widget.etContent, css.fontWeight, css.fontStyle, file)
            } else {
                TextViewStyler.setFontStyle(widget.etContent, css.fontWeight, css.fontStyle, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
