package cn.talbenia.eqxiu.lib.common.domain.ld

import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import java.io.Serializable

/**
 * Java serialization also requires non-null crop and goodsInfo to be Serializable.
 */
data class FrameDetail(
    var crop: Crop? = null,
    var goodsInfo: CopyrightGoodsInfo? = null,
    var src: String? = null
) : Serializable {
    companion object {
        @Suppress("unused")
        private const val serialVersionUID = 1L
    }
}
