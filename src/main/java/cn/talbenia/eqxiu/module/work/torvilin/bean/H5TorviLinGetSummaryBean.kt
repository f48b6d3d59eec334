/*
 * Holds the summary of one red-packet draw activity: amounts and counts sent, received and left,
 * plus its time span and status. Every property is mutable and has a default, so the data class
 * also gets a no-argument constructor, and it implements Serializable for Java serialization.
 */
package cn.talbenia.eqxiu.module.work.torvilin.bean

import java.io.Serializable

/**
 * 获取抽奖汇总信息
 */
data class H5TorviLinGetSummaryBean(

    /**
     * 红包id
     */
    var id: Int = 0,

    /**
     * 场景id
     */
    var sceneId: Int = 0,

    /**
     * 红包类型
     */
    var redpackageType: Int = 0,

    /**
     * 红包名称
     */
    var activityName: String = "",
    /**
     * 创建者用户名
     */
    var createUser: String = "",
    /**
     * 开始时间
     */
    var startTime: Long = 0,
    /**
     * 结束时间
     */
    var endTime: Long = 0,
    /**
     * 已发放红包金额
     */
    var sendAmount: Int = 0,
    /**
     * 已发放红包个数
     */
    var sendNum: Int = 0,
    /**
     * 用户已领取红包金额
     */
    var receivedAmount: Int = 0,
    /**
     * 用户领取红包个数
     */
    var receivedNum: Int = 0,
    /**
     * 剩余红包金额
     */
    var unReceiveAmount: Int = 0,
    /**
     * 剩余红包个数
     */
    var unReceiveNum: Int = 0,

    /**
     * 活动状态
     */
    var activityStatus: Int = 0

) : Serializable {
    companion object {
        /**
         * As a private const in the companion object, this compiles to the private static final
         * serialVersionUID field that Java serialization checks when reading a stream back.
         */
        private const val serialVersionUID = 1L
    }
}
