/*
 * Serializable word-art style record pairing an integer style type with optional CSS and effect
 * properties.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s

import java.io.Serializable

data class H5sArtFontBean(
    // 样式类型
    val type: Int = 0,
    val css: CssBean? = null,
    val wordArtJson: H5sArtFontProperty? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
