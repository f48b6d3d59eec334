/*
 * Holds one prize tier: its level, a prizeType code and an optional ParamMap with counts, amounts
 * and redemption details. It is Java-serializable, but isExpand is a transient field, so
 * serialization skips it and it reads back as false. Because isExpand sits in the class body, it
 * is also left out of equals, hashCode and copy.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable

/**
 * 奖项设置实体类
 */
data class PrizeSetting(
    /**
     * 奖品参数
     */
    var paramMap: ParamMap? = null,

    /**
     * prizeLevel : 0
     * 奖品等级，1，2，3以此排列
     */
    var prizeLevel: Int = 0,

    /**
     * prizeType : 0
     * 奖品类型，0 - 实物，1 - 优惠券，2 - 红包，4 - 裂变红包
     * 见PrizeSetting companion object中以PRIZE_TYPE_前缀的常量
     */
    var prizeType: Int = 0,
) : Serializable {

    /**
     * 记录奖项是否展开，true: 展开，false:不展开
     */
    @Transient
    var isExpand:Boolean = false

    /**
     * Integer codes that prizeType, redPackageType and redemptionMethod are compared against. The
     * fission red packet is 4, not 3.
     */
    companion object {
        /**
         * Keep this fixed: changing it makes stored serialized instances fail to read with
         * InvalidClassException.
         */
        private const val serialVersionUID = 1L

        /**
         * 实物
         */
        const val PRIZE_TYPE_GOODS = 0

        /**
         * 优惠券
         */
        const val PRIZE_TYPE_COUPON = 1

        /**
         * 红包
         */
        const val PRIZE_TYPE_RED_PACKET = 2

        /**
         * 裂变红包
         */
        const val PRIZE_TYPE_FISSION_PACKET = 4

        /**
         * 小额
         */
        const val RANDOM_PACKET_SMALL = 0

        /**
         * 中额
         */
        const val RANDOM_PACKET_MIDDLE = 1

        /**
         * 大额
         */
        const val RANDOM_PACKET_LARGE = 2

        /**
         * 线下核销
         */
        const val REDEMPTION_METHOD_OFFLINE = 0

        /**
         * 线上核销
         */
        const val REDEMPTION_METHOD_ONLINE = 1

        /**
         * 淘宝口令核销
         */
        const val REDEMPTION_METHOD_TAOBAO_PWD = 2

        /**
         * 普通红包
         */
        const val RED_PACKET_TYPE_COMMON = 1

        /**
         * 随机红包
         */
        const val RED_PACKET_TYPE_RANDOM = 2
    }
}
