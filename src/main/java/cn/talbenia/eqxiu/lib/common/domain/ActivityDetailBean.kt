/*
 * Bundles invite counts, popup type and remaining draws with nullable activity, reward and share
 * objects; serializing it also requires those nested types to be Serializable.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ActivityDetailBean(
    val inviteAllUserCount: Int = 0,
    val inviteUserCount: Int = 0,
    val popType: Int = 0,//消息弹框
    val remainDrawsCount: Int = 0,//剩余抽奖次数
    val activity: ActivityInfo? = null,//活动
    val rewardInfo: RewardInfo? = null,//奖级信息

    val shareConfig: ShareConfig? = null,
    val weekInviteUserCount: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }


}
