/*
 * Holds the title, description and cover used for sharing, all null until set.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create

import java.io.Serializable

data class ShareInfo(
        var title: String? = null,
        var description: String? = null,
        var cover: String? = null
): Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
