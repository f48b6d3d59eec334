/*
 * Serializable data holder for one voucher record; its nullable status field takes the values
 * named by the companion constants.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit

import java.io.Serializable

class BenefitCouponBean : Serializable {
    var id: String? = null
    var voucherName: String? = null
    var voucherType: Int? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var benefitIdName: String? = null
    var voucherId: Long? = null
    var status: Int? = null
    var actionCode: String? = null
    var createTime: Long? = null
    var updateTime: Long? = null

    companion object {
        private const val serialVersionUID = 1L

        /**
         * These three codes match the status values that CouponBenefitRepository.getBenefitPage
         * documents.
         */
        const val STATUS_AVAILABLE = 0

        const val STATUS_EXCHANGED = 1

        const val STATUS_EXPIRED = 2
    }
}
