package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ArtFontShadow(
    var blur: Float? = null, //模糊
    var color: String? = null, //颜色
    var h: Float? = null, //横向 长度
    var v: Float? = null, //竖向 长度
    var x: Float? = null, //横向偏移
    var y: Float? = null, //竖向偏移
    var transparency: Int? = null, //透明度
    var lastTransparency: Int? = null //上一次透明度

) : Serializable{
    companion object {
        /**
         * Keep this fixed so stored shadows still deserialize when fields change.
         */
        private const val serialVersionUID = 1L
    }
}
