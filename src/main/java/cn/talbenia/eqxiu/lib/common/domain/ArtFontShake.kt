/*
 * Serializable neon-effect settings (size, angle and colors), each nullable and null by default.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ArtFontShake(
        var size: Float? = null, //大小
        var angle: Int? = null, //角度 间距
        var colors: ArtFontColors? = null

) : Serializable{
        companion object {
                private const val serialVersionUID = 1L
        }
}
