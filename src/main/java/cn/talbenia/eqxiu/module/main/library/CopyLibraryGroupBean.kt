/*
 * Serializable group of copy entries: id, title, sort value and an optional words list of
 * CopyLibrary items.
 */
package cn.talbenia.eqxiu.module.main.library

import java.io.Serializable

data class CopyLibraryGroupBean(
    var id: Int = -1,
    var title: String? = null,
    var sort: Int = -1,
    var words: ArrayList<CopyLibrary>? = null
) :
    Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

}
