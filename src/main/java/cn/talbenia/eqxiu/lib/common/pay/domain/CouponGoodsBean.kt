package cn.talbenia.eqxiu.lib.common.pay.domain

import java.io.Serializable

/**
 * One goods line of a combined order (serialised into PayInfo.goodsJsonStr). All values are text,
 * as the order service takes them.
 */
data class CouponGoodsBean(
    var productId: String? = null,
    var productName: String? = null,
    var productType: String? = null,
    var productCreator: String? = null,
    var templateId: String? = null,
    var price: String? = null,
    var count: String? = null,
    var buyType: String? = null,
    var synMallCreate: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
