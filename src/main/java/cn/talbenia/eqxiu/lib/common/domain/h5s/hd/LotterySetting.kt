package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable
import java.util.ArrayList

/**
 * 抽奖设置
 */
data class LotterySetting(
        //城市地址配置信息
        var cityList: ArrayList<City>? = null,
        //1个人分享，多抽奖次数A
        var customList: CustomList? = null,
        //每天参与次数
        var dayChance: Int = 0,
        //额外奖励次数
        var extraTotal: Int = 0,
        //信息收集内容
        var infoCollectionContent: ArrayList<String>? = null,
        //信息收集是否开启(0不收集，1中奖前，2中奖后)
        var infoCollectionType: Int = 0,
        var locationType: Int = 0,
        //积分设置
        var lotteryScore: Int = 0,
        //分享类型
        var shareType: Int = 0,
        //轮播类型(0:关闭 1:滚动条 2:顶部 3:全屏)
        var shufflingValue: Int = 0,
        //总参与次数
        var totalChance: Int = 0,
        //获得奖励总次数
        var totalProbability: Int = 0,
        //轮播展示数量
        var winNum: Int = 0
) : Serializable {

    /**
     * These codes are the values of shufflingValue (0 to 3) and infoCollectionType (0 to 2). The
     * strings are the entries expected in infoCollectionContent.
     */
    companion object {
        /**
         * Changing this breaks reading earlier serialized copies. Any non-null City or CustomList
         * held here must itself be Serializable, or writing fails with NotSerializableException.
         */
        private const val serialVersionUID: Long = 1

        /**
         * 轮播类型 关闭
         */
        const val CAROUSEL_TYPE_CLOSED = 0

        /**
         * 轮播类型 滚动条
         */
        const val CAROUSEL_TYPE_SCROLL = 1

        /**
         * 轮播类型 顶部
         */
        const val CAROUSEL_TYPE_AT_TOP = 2

        /**
         * 轮播类型 全屏
         */
        const val CAROUSEL_TYPE_FULL_SCREEN = 3

        /**
         * 信息收集 关闭
         */
        const val INFO_COLLECT_TYPE_CLOSED = 0

        /**
         * 信息收集 中奖前
         */
        const val INFO_COLLECT_TYPE_BEFORE_REDEMPTION = 1

        /**
         * 信息收集 中奖后
         */
        const val INFO_COLLECT_TYPE_AFTER_WIN = 2

        /**
         * 信息收集 收集名称账号
         */
        const val INFO_CONTENT_NAME = "name"

        /**
         * 信息收集 收集手机号
         */
        const val INFO_CONTENT_PHONE = "phone"

        /**
         * 信息收集 收集微信号号
         */
        const val INFO_CONTENT_WX = "wxNo"

    }

}
