/*
 * Applies a downloaded font to a text widget's content view. When the download fails, the file is
 * null or empty, or applying it throws, it applies the widget's css weight and style with no font
 * file instead.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.text

import app.net.ApiClient
import app.textstyle.TextStyleUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import java.io.File

class FontLoadCallback(
    private val widget: LdTextWidget,
    private val css: Css
) : ApiClient.DownloadListener {
    override fun onFailure() {
        TextStyleUtils.applyFontStyle(widget.tvContent, css.fontWeight, css.fontStyle, null)
    }

    override fun onSuccess(ttfFile: File?) {
        try {
            // An empty file is treated the same as a failed download.
            if (ttfFile != null && FontUtils.getFileLength(ttfFile) > 0) {
                TextStyleUtils.applyFontStyle(widget.tvContent, css.fontWeight, css.fontStyle, ttfFile)
            } else {
                TextStyleUtils.applyFontStyle(widget.tvContent, css.fontWeight, css.fontStyle, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TextStyleUtils.applyFontStyle(widget.tvContent, css.fontWeight, css.fontStyle, null)
        }
    }
}
