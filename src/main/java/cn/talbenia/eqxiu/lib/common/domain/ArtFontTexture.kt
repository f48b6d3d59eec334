/*
 * Serializable art-font texture data that resolves one image path from its fields.
 */
package cn.talbenia.eqxiu.lib.common.domain

import android.text.TextUtils

import java.io.Serializable


/**
 * @Description 贴图
 */
data class ArtFontTexture(
    var default: String? = null,
    var goodsInfo: CopyrightGoodsInfo? = null,
    var imgSrc: String? = null
) : Serializable{

    /**
     * Uses imgSrc unless it is null or empty, else goodsInfo's path, then removes one leading
     * slash, so "/a.png" gives "a.png".
     */
    fun getImagePath():String?{
        val path=if(TextUtils.isEmpty(imgSrc)) goodsInfo?.path else imgSrc
        return path?.let { it.removePrefix("/") }
    }
    companion object {
        private const val serialVersionUID = 1L
    }
}
