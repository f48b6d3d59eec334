/*
 * Holds one user's renewal record, parsed by RenewalPresenter from the reply's map field; price is
 * in fen and nextRenewTime is formatted as a date for display.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.renewalmanagement

import java.io.Serializable

data class RenewalInfo(
    /**
     * 商品id
     */
    val goodsId: Int = 0,
    /**
     * 商品名称
     */
    val goodsName: String?,
    /**
     * 下次自动续费时间
     */
    val nextRenewTime: Long = 0,
    /**
     * 价格
     * 单位为：分
     */
    val price: Int = 0,
    /**
     * 自动续费产品编码
     */
    val productCode: String?,
): Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
