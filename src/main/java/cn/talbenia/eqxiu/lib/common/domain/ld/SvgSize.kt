/*
 * Holds an SVG's width and height and their ratios to the design draft's size, all nullable, for
 * Java serialization.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

data class SvgSize(
        //最小的小分辨率的svg宽度
        var width: Int? = null,
        //最小的小分辨率的svg高度
        var height: Int? = null,
        //svg宽度与设计稿最小分辨率宽度的比例
        var wRatio: Float? = null,
        //svg高度与设计稿最小分辨率高度的比例
        var hRatio: Float? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
