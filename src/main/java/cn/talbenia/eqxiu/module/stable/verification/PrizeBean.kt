/*
 * Holds one prize-winning record: the activity, the winner's nickname and avatar, claim status,
 * redemption code, prize level and item, and the redemption window. Every field has a default of
 * zero or null, so an empty instance can be built and filled in later. Implementing Serializable
 * lets records pass through Java serialization.
 */
package cn.talbenia.eqxiu.module.stable.verification

import java.io.Serializable

/**
 * 中奖记录
 */

data class PrizeBean(
    var id: Long = 0,
    /** 活动Id */
    var activityId: Long = 0,
    /** 活动名称 */
    var activityName: String? = null,
    /** 用户昵称 */
    var nickname: String? = null,
    /** 头像地址 */
    var headimgurl: String? = null,
    /** 领取状态 */
    var status: String? = null,
    /** 中奖时间 */
    var winTime: Long = 0,
    /** 兑奖码 */
    var winCode: String? = null,
    /** 奖项代码 */
    var prizeLevel: String? = null,
    /** 奖项名称 */
    var prizeLevelName: String? = null,
    /** 商品名 */
    var prizeName: String? = null,
    /** 商品兑换有效期开始时间 */
    var startRedemptionTime: Long = 0,
    /** 商品兑换有效期截止时间 */
    var endRedemptionTime: Long = 0

) : Serializable {
    companion object {
        /**
         * A fixed version ID keeps serialized records readable across builds as long as the fields
         * stay compatible.
         */
        private const val serialVersionUID: Long = 1L
    }
}
