/*
 * Holds one activity record as a mutable serializable data class whose fields all default to null
 * or zero, and derives a numeric source id plus lottery and red-packet flags from those fields.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable

data class HdActivity (
    var activityName: String? = null,
    var activityStatus: Int = 0,
    var adBagSwitch: Int = 0,
    var applyTemplate: Any? = null,
    var channel: Int = 0,
    var code: String? = null,
    var coverKey: String? = null,
    var longImage: String? = null,
    var coverStore: Any? = null,
    var createTime: Long = 0,
    var endTime: Long = 0,
    var eqxDesc: String? = null,
    var hasRedpackage: Int = 0,
    var id: Long = 0,
    var pageViews: Int = 0,
    var participantsNum: Int = 0,
    var publishTime: Long = 0,
    var publishUser: Any? = null,
    var sourceId: String? = null,
    var sourceTemplateId: Int = 0,
    var startTime: Long = 0,
    var status: Int = 0,
    var templateId: Long = 0,
    var templateType: Int = 0,
    var updateTime: Long = 0,
    var userId: String? = null,
    var virtualNum: Int = 0,
    var worksSource: Int = 0,
    var worksType: Int = 0,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }

    /**
     * Parses sourceId again on every read, so null or non-numeric text such as "abc" yields null
     * while "42" yields 42.
     */
    val sourceIdLong: Long? get() = sourceId?.toLongOrNull()
    // 模板类型 2 和 11 含抽奖
    fun hasLottery() = templateType == 2 || templateType == 11
    /**
     * Any value above zero reads as true, so 0 or a negative value gives false.
     */
    fun hasRedPacket() = hasRedpackage > 0
}
