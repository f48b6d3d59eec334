/*
 * Groups an ebook's property objects in one serializable data class. Every nested setting is
 * nullable and starts unset, while type defaults to zero.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create

import java.io.Serializable

data class EbookProperty(
        var type: Int = 0,
        var noMark: Boolean? = null,
        var slide: Slide ? = null,
        var flip: Flip ? = null,
        var sharedInfo: ShareInfo ? = null,
        var logo: Logo ? = null,
        var background: EbookBackground ? = null,
        var music: EbookMusic? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
