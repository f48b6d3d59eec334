/*
 * Optional art-font style parts bundled as one Serializable value, each null by default, so a
 * no-argument instance sets no parts.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ArtFontProperty(
    var cube: ArtFontCube? = null, //立体
    var dropshow: ArtFontShadow? = null, //阴影
    var gradient: Gradient? = null,  //漸變
    var fontColor: String? = null,  //颜色

    var fontinfo: Font? = null, //字体信息
    var stroke: ArtFontStroke? = null, //描边
    var chartlet: Chartlet? = null, //贴图
    var shake: Shake? = null  //霓虹灯
) : Serializable{
    companion object {
        /**
         * A fixed id stops Java serialization from using a computed one.
         */
        private const val serialVersionUID = 1L
    }
}
