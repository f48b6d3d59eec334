/*
 * Records a font download's outcome for one font type on the font: status 2 on failure, 3 on
 * success, whatever file arrives.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.text

import app.net.ApiClient
import cn.talbenia.eqxiu.lib.common.domain.Font
import java.io.File

class FontDownloadListener(private val font: Font, private val fontType: String) : ApiClient.DownloadListener {
    override fun onFailure() {
        font.setFontDownloadStatusByType(fontType, 2)
    }

    override fun onSuccess(file: File?) {
        font.setFontDownloadStatusByType(fontType, 3)
    }
}
