/*
 * Serializable holder for one interactive work's configuration, gathering activity info, lottery
 * and prize settings, share settings, logos and the participation limit. Every constructor
 * parameter has a default, so an instance can be built with no arguments and filled in field by
 * field.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable
import java.util.ArrayList

/**
 * 互动作品
 */
data class InteractiveWork(
        //活动信息
        var activity: HdActivity? = null,
        //活动描述
        var activityDescription: String? = null,
        //高级设置
        var advancedSetting: Any? = null,
        //底部logo地址
        var bottomLogo: ArrayList<BottomLogo>? = null,
        //当前时间
        var curr_time: Long = 0,
        //最大参与数量
        var limitNumber: Int = 0,
        //抽奖设置
        var lotterySetting: LotterySetting? = null,
        //奖品集合
        var prizeSetting: ArrayList<PrizeSetting>? = null,
        //活动描述A
        var shareDesc: ArrayList<String>? = null,
        //分享设置
        var shareSetting: ShareSetting? = null,
        //活动描述B
        var titleDesc: ArrayList<String>? = null,
        //活动id
        var activityId: Long? = null
) : Serializable {

    companion object {
        /**
         * As a const in the companion object this becomes a static field of InteractiveWork, which
         * is where Java serialization reads the version. Changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 1
    }

}
