/*
 * Serializable record of one reward payment: id is required, money fields are Ints defaulting to
 * 0, and only stayMessage and auditStatus can change after construction.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 打赏bean
 */
data class RewardBean(
    val id: Long,
    val wxName: String? = null,//打赏人微信昵称
    val totalMoney: Int = 0,//总金额
    var stayMessage: String? = null,//留言
    var auditStatus: Int = 0,
    val arrivalMoney: Int = 0,//打赏到账金额
    val rewardCoverCharge: Int = 0,//手续费
    val paySuccessTime: Long = 0//支付时间
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
