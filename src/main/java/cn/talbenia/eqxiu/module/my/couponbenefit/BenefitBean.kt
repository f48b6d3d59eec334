/*
 * Plain serializable data holder for one benefit: quantity, display and validity fields, all
 * nullable except id, which defaults to 0.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit

import java.io.Serializable

class BenefitBean : Serializable {
    var benefitIdName: String? = null
    var benefitType: String? = null
    var benefitValue: String? = null
    var amout: Int? = null // 总数量
    var id: Long = 0
    var giveAmount: Int? = null // 已发放数量
    var showFlag: Int? = null // 展示类型
    var surplusAmount: Int? = null //剩余库存数量
    var showName: String? = null // 名称
    var categoryName: String? = null // 所属用户类型
    var futureAmount: Int? = null // 即将生效的数量
    var effectiveTime: Long? = null // 有效期开始时间
    var expiryTime: Long? = null // 有效期结束时间

    companion object {
        /**
         * Fixed so serialized instances still match this class after its fields change.
         */
        private const val serialVersionUID = 7000116447071773027L
    }
}
