/*
 * Serializable value holding a lyrics display style: background colour or image, cover, an integer
 * style, text colours and a title, all optional or defaulted.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics

import java.io.Serializable

data class LyricsStyle(
        val backgroundColor: String? = null,
        val backgroundImg: String? = null,
        val cover: String? = null,
        val style: Int = 0,
        val textColor: List<String>? = null,
        val title: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
