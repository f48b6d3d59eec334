package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * goodsInfo may be null, so readers must check it before use.
 */
data class GoodsInfoWrapper(val goodsInfo: CopyrightGoodsInfo?) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
