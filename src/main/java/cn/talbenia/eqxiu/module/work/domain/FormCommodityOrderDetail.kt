/*
 * Serializable pair of an order's info and a map of extra values keyed by string; both may be
 * null.
 */
package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable

class FormCommodityOrderDetail(
    /**
     * 订单详情
     */
    var orderInfo: FormCommodityOrderInfo?,
    var dataMap: Map<String, Any>?
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
