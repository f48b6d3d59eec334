package cn.talbenia.eqxiu.lib.common.domain.ld

import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import java.io.Serializable

/**
 * 内容部分类
 */
data class Middle(
        var opacity: Double? = null,
        var size: Double? = null,
        var src: String? = null,
        var pureSrc: String? = null,
        var crop: Crop? = null,
        var type: Int = 0,
        var goodsInfo: CopyrightGoodsInfo? = null,
        var eleConfig: EleConfig? = null,
        var isElementBg: Boolean? = null) : Serializable {
    /**
     * Serializing a Middle also writes its non-null crop, eleConfig and goodsInfo, so those types
     * must be Serializable too.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
