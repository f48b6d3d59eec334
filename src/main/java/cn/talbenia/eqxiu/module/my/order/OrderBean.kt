/*
 * Holds one order as a serializable record and turns its raw trade state and pay type codes into
 * Chinese display labels. The labels are computed on each read, so changing tradeState or payType
 * changes what they return.
 */
package cn.talbenia.eqxiu.module.my.order

import java.io.Serializable

/**
 * 订单对象
 */
data class OrderBean(
        var id: String? = null,
        var parentOrderId: String? = null,
        var orderTradeId: String? = null,
        var createTime: Long = 0,
        var payType: Int = 0,
        var payTypeTitle: String? = null,
        var tradeState: String? = null,
        var upDiscountFee: Long = 0,
        var couponFee: Long = 0,
        var deductXd: Long = 0,
        var totalFee: Long = 0,
        var name: String? = null,
        var secondaryClassify: String? = null) : Serializable {

    companion object {
        const val ORDER_STATUS_CLOSED = "CLOSE"
        const val ORDER_STATUS_CREATED = "CREATE"
        const val ORDER_STATUS_REFUND_SUCCESS = "REFUND_SUCCESS"

        const val ORDER_CATEGORY_XIUDIAN = "001002"

        private const val serialVersionUID = 1L
    }

    val orderStatusStr: String
        get() {
            // Any tradeState other than the three listed, including null, shows as completed.
            return when (tradeState) {
                ORDER_STATUS_CLOSED -> "订单关闭"
                ORDER_STATUS_CREATED -> "待支付"
                ORDER_STATUS_REFUND_SUCCESS -> "退款成功"
                else -> "已完成"
            }
        }

    val payTypeStr: String
        get() = when (payType) {
            0 -> "微信支付"
            1 -> "支付宝支付"
            4 -> "苹果支付"
            else -> "其他方式"
        }
}
