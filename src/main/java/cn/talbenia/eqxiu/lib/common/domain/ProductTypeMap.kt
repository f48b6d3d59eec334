/*
 * Carries optional image paths plus font_family and preview_text as Serializable data; each field
 * stays null unless it is set.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ProductTypeMap(
    var mid_pic: String? = null,
    var path: String? = null,
    var tmbPath: String? = null,
    var watermarkPath: String? = null,
    var font_family: String? = null,
    var preview_text: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
