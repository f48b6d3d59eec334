package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * A coupon of the user: amount taken off (yuan), validity (endDate in ms) and display texts.
 */
data class EqxCouponDomain(
    var couponUserId: Int = 0,
    var name: String? = null,
    var title: String? = null,
    var reduceAmount: Int = 0,
    var endDate: Long = 0,
    var startDateStr: String? = null,
    var endDateStr: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
