/*
 * Serializable holder for art-font settings (angle, cube, shadow, stroke, gradient, shake,
 * background image), with every field nullable and defaulting to null, so any subset can be set.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class AnimateArtJson(
    var angle: Int? = null,
    var cube: List<ArtFontCube>? = null,
    var shadow: ArtFontShadow? = null,
    var stroke: ArtFontStroke? = null,
    var type: Int? = null,
    var gradient: ArtFontGradient? = null,
    var backgroundImage: String? = null,
    var shake: ArtFontShake? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Each constant pairs a fixed integer code with a display name.
     */
    enum class Type(val value:Int,val theName:String){
        SHADOW(0,"阴影"),
        GRADIENT(1,"渐变"),
        CUBE(2,"立体"),
        STROKE(3,"描边"),
        SHAKE(4,"颤抖"),
        CHARTLET(5,"贴图"),
        NORMAL(6,"普通文字"),
        SCRIBBLE(7,"描边文字"),
    }
}
