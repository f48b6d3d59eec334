/*
 * Download callback that puts a fetched font on a widget's text field in the element's weight and
 * style. On failure, a null file or a zero-length file it falls back to the default family.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.text

import app.net.ApiClient
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import java.io.File

class TypefaceLoadCallback(private val widget: VideoTextWidget, private val element: VideoElement) : ApiClient.DownloadListener {
    override fun onFailure() {
        TextStyler.applyTypeface(widget.etContent, element.fontWeight, element.fontStyle, null)
    }

    override fun onSuccess(file: File?) {
        try {
            if (file != null && FontUtils.getFileLength(file) > 0) {
                TextStyler.applyTypeface(widget.etContent, element.fontWeight, element.fontStyle, file)
            } else {
                TextStyler.applyTypeface(widget.etContent, element.fontWeight, element.fontStyle, null)
            }
        } catch (e: Exception) {
            // Errors while applying the font are only logged; the field keeps its current
            // typeface.
            e.printStackTrace()
        }
    }
}
