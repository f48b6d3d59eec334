/*
 * Serializable background settings of an ebook. fillEbookSetting sets page id 1, a blur of 20 and
 * the scene cover as back URL.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create

import java.io.Serializable

/**
 * 电子画册的背景设置。
 */
data class EbookBackground(
    var backUrl: String? = null,
    var url: String? = null,
    var color: String? = null,
    var pageId: Long? = null,
    var blur: Int = 20,
    var coverWidth: Int = 0,
    var coverHeight: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
