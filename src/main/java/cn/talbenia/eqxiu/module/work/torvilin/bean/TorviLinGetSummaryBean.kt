/*
 * Holds one scene's summary of red packet figures as count and amount pairs in a mutable,
 * serializable data class whose fields all start at zero or an empty string.
 */
package cn.talbenia.eqxiu.module.work.torvilin.bean

import java.io.Serializable

/**
 * As a data class, equals, hashCode, copy and toString cover all seventeen constructor properties,
 * and since each has a default, it can be built with no arguments and then filled field by field.
 */
data class TorviLinGetSummaryBean(
        /**
         * 场景id
         */
        var sceneId: Int = 0,
        /**
         * 场景类型
         */
        var sceneType: String = "",
        /**
         * 红包奖励配置id
         */
        var redpackConfId: Int = 0,
        /**
         * 共抽出红包个数
         */
        var getOutNum: Int = 0,
        /**
         * 共抽出红包总金额
         */
        var getOutAmount: Double = 0.toDouble(),
        /**
         * 待供领取的红包个数
         */
        var noProvideNum: Int = 0,
        /**
         * 待供领取的红包金额
         */
        var noProvideAmount: Double = 0.toDouble(),
        /**
         * 已供领取的红包个数
         */
        var provideNum: Int = 0,
        /**
         * 已供领取的红包金额
         */
        var provideAmount: Double = 0.toDouble(),
        /**
         * 已领取的红包个数
         */
        var acceptedNum: Int = 0,
        /**
         * 已领取的红包金额
         */
        var acceptedAmount: Double = 0.toDouble(),
        /**
         * 待领取的红包个数
         */
        var unAcceptedNum: Int = 0,
        /**
         * 待领取的红包金额
         */
        var unAcceptedAmount: Double = 0.toDouble(),
        /**
         * 过期个数
         */
        var expiredNum: Int = 0,
        /**
         * 过期金额
         */
        var expiredAmount: Int = 0,
        /**
         * 已供未领个数
         */
        var provideFailNum: Int = 0,

        /**
         * 已供未领金额
         */
        var provideFailAmount: Long = 0L
) : Serializable {
    companion object {

        /**
         * Gives Java serialization a fixed stream version instead of one computed from the class's
         * shape.
         */
        private val serialVersionUID: Long = 1
    }
}
