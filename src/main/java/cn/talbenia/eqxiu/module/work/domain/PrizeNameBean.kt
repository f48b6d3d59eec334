/*
 * Describes one winner entry: who won, when, with which code and which prize. Level and status are
 * kept as strings here.
 */
package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable

// 中奖名单
data class PrizeNameBean(
    var id: Int = 0,
    var activityId: Int = 0,
    var nickname: String = "",
    var headimgurl: String = "",
    var status: String = "",
    var winTime: Long = 0,
    var winCode: String = "",
    var prizeLevel: String = "",
    var prizeName: String = ""
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

}
