/*
 * Nullable stroke color, size and spacing for art fonts, kept Serializable with a fixed version
 * id.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ArtFontStroke(
    var color: String? = null, //颜色
    var size: Float? = null, //大小
    var distance: Float? = null //间距

) : Serializable{
    companion object {
        private const val serialVersionUID = 1L
    }
}
