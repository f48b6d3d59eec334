/*
 * Holds one row of a draw's detail list: the amount won, order and status fields, the winner's
 * nick and head image, and the times. All properties are mutable with defaults, and amount is a
 * Double while the summary bean keeps money as Int.
 */
package cn.talbenia.eqxiu.module.work.torvilin.bean

import java.io.Serializable

/**
 * 获取详情列表
 */
data class TorviLinGetDetailListBean(

    var id: Int = 0,

    /**
     * 金额
     */
    var amount: Double = 0.0,

    var openId: String = "",

    /**
     * 订单id
     */
    var orderId: String = "",
    /**
     * 状态
     */
    var status: Int = 0,

    /**
     * 关联id
     */
    var confId: Int = 0,
    /**
     * 创建时间
     */
    var createTime: Long = 0,
    /**
     * 更新时间
     */
    var updateTime: Long = 0,
    /**
     * 支付状态
     */
    var payStatus: Int = 0,
    /**
     * 昵称
     */
    var nick: String = "",
    /**
     * 头像
     */
    var headImg: String = "",
    /**
     * 扩展字段
     */
    var extend: String = "",
    /**
     * 抽奖时间
     */
    var winTime: Long = 0,
    /**
     * 微信返回状态
     */
    var wxStatus: String = ""

) : Serializable {
    companion object {
        /**
         * This version stays fixed and is set apart from the summary bean's; each class is checked
         * on its own.
         */
        private const val serialVersionUID = 1L
    }
}
