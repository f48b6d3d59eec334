package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor, and any
 * field that is never set stays 0, 0.0 or null.
 */
data class ParamMap(
    /**获奖人数 - 优惠券*/
    var addPrize: Int = 0,

    /**获奖人数 - 红包*/
    var addPrizeNum: Int = 0,

    /**红包 - 补充总金额*/
    var addTotalAmount: Int = 0,

    /** 上交截止日期 */
    var endRedemptionTime: Long? = null,

    /** 奖品等级名称 */
    var prizeLevelName: String? = null,

    /** 奖品名称 */
    var prizeName: String? = null,

    /** 奖品数量 */
    var prizeNum: Int? = null,

    /** 红包总金额*/
    var redPackageAmount: String? = null,

    var redPackageType: Int? = null,

    var redPackageUndulate: Int = 0,

    /** 兑奖地址 */
    var redemptionAddr: String? = null,

    /** 兑奖说明 */
    var redemptionDesc: String? = null,

    /** 核销方式，0 - 线下，1 - 线上，2 - 商品口令 */
    var redemptionMethod: Int = 0,

    /** 红包剩余金额 */
    var remainAmount: Double = 0.0,

    /** 奖品已中 */
    var remainPrize: Int = 0,

    /** 剩余人数 - 优惠券 */
    var remainderNum: Int = 0,

    /** 兑奖开始时间 */
    var startRedemptionTime: Long? = null,

    /** 累计中奖 */
    var takeNum: Int = 0
) : Serializable {
    companion object {
        /**
         * A const in the companion compiles to a static field of ParamMap, which Java
         * serialization reads; changing the value makes previously serialized instances fail to
         * load.
         */
        private const val serialVersionUID = 1L
    }
}
