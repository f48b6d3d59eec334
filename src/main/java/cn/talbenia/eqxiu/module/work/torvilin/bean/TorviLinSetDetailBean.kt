package cn.talbenia.eqxiu.module.work.torvilin.bean

import java.io.Serializable

/**
 * Every parameter has a default, so the JVM also gets a no-argument constructor; a new instance
 * starts as type 3 and zero otherwise.
 */
data class TorviLinSetDetailBean(
        var id: Int = 0,
        var userId: String = "",
        var sceneId: Int = 0,
        var sceneType: Int = 0,
        var totalAmount: Int = 0,       // 总红包额度
        var totalCount: Int = 0,       // 红包个数
        var priceLimit: Int = 0,        //固定红包金额 单位分
        var type: Int = 3,           //'红包类型（1 口令红包 2答题红包 3一口价）',
        var handedTypeLimit: Int = 0,    //'拼手气限制（0 中立 1不限制 2限制）',
        var handedCountLimit: Int = 0,    //可领人数限制（0 不限制 1 限制）',
        var countLimitIsOpen: Int = 0,    //是否开启单人领取个数限制:0-未开启 1-开启'
        var countDayLimit: Int = 0,    //单人每天领取数
        var countTotalLimit: Int = 0,    //单人领取总数
        var answerTime: Int = 0,    //'答题时间限制（秒）',
        var answerScore: Int = 0,    //'答题分数限制（分）',
        var isPublish: Int = 0,           //'是否发布（0-未发布 1-已发布',
        var deadLineTime: Long = 0,    //'过期时间戳',
        var createTime: Long = 0,
        var updateTime: Long = 0,
        var probability: Int = 0
) : Serializable {
    companion object {
        /**
         * A fixed UID keeps Java serialization compatible when fields change; altering it makes
         * previously serialized copies fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }
}
