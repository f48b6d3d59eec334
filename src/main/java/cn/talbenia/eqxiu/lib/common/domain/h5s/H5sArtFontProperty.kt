/*
 * Serializable bundle of optional word-art effects, which are shadow, stroke, shake, 3D cube
 * layers, gradient and texture, plus font size and angle, reached through
 * H5sArtFontBean.wordArtJson; every field defaults to null.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s

import cn.talbenia.eqxiu.lib.common.domain.ArtFontCube
import cn.talbenia.eqxiu.lib.common.domain.ArtFontShadow
import cn.talbenia.eqxiu.lib.common.domain.ArtFontStroke
import cn.talbenia.eqxiu.lib.common.domain.ArtFontTexture
import cn.talbenia.eqxiu.lib.common.domain.H5ArtFontGradient
import cn.talbenia.eqxiu.lib.common.domain.H5ArtFontShake

import java.io.Serializable
import java.util.ArrayList

/**
 * Only shadow, stroke and shake are var and can be reassigned after construction.
 */
data class H5sArtFontProperty(
    // 阴影情况
    var shadow: ArtFontShadow? = null,
    // 镶边情况
    var stroke: ArtFontStroke? = null,
    // 抖动效果
    var shake: H5ArtFontShake? = null,
    // 3D效果
    val threeDs: ArrayList<ArtFontCube>? = null,
    // 渐变效果
    val gradient: H5ArtFontGradient? = null,
    // 纹理背景
    val texture: ArtFontTexture? = null,
    // 字体大小
    val size: Int? = null,
    // 字体角度
    val angle: Int? = null
) : Serializable {
    /**
     * Java serialization also needs each non-null nested effect object to be Serializable.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
