/*
 * Holds a logo's url and visibility. The url starts with a fixed non-null default, while show
 * stays null until set.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create

import java.io.Serializable

data class Logo(
        var url: String? = "material/ebook/915dd4d5f72f4b3685422b97aa05f6b0/e8c593058df99e414e5a0aa731463ba936c5.svg",
        var show: Boolean? = null
): Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
