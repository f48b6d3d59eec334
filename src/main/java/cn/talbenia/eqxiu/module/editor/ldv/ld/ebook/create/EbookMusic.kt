/*
 * Serializable background music settings of an ebook, holding a URL and music data that are both
 * null by default.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create

import cn.talbenia.eqxiu.lib.common.domain.Music
import java.io.Serializable

/** 电子画册的背景音乐设置。 */
data class EbookMusic(
    var url: String? = null,
    var data: Music? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
