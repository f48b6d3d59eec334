/*
 * Models a membership goods item whose money fields are in cents, with nested reward, activity and
 * property beans that are all Serializable. The properties JSON string is parsed again on every
 * read of propertiesBean, and both original-price getters build on that parse. A companion helper
 * turns a cent amount into whole yuan text.
 */
package cn.talbenia.eqxiu.lib.common.domain

import app.util.JsonUtils
import java.io.Serializable
import java.math.BigDecimal

data class CreativityVipItem(

        var id: Int,
        var name: String?,
        var goodsName: String?,
        var showName: String?,
        var amount: Int = 0,
        //付款金额 （单位是分）
        var price: Int = 0,
        var firstPrice: Int?,
        var discountPrice: Int?,
        var type: String?,
        var status: Int?,
        var description: String?,
        var isRecommend: Int?,
        var isHot: Int?,
        var sort: Int?,///排序
        var expiryDays: Int = 0,//有效期天数
        var memberType: Int = 1,//会员类型
        var properties: String?,
        var content: String?,
        var upDiscountPrice: Int = 0,
        val rewardDTOs: List<RewardDTOs>?,
        var promotionRemark: String?, //促销备注
        var goodsRemark: String?, //商品备注
        var activity: ActivityDTOs?, //活动入口
        var sourcePrice: Int = 0, //来源价格
        var popActivity: Int = 0, //弹窗活动
        var primitivePrice: Int = 0,
        var unitPrice: String?,
        var mainImage: String?,
        var autoRenewType: Int = 0,
        var autoRenew: Int = 0 //是否自动续费

) : Serializable {


    //是否有原价属性
    val hasOriginalPrice: Boolean
        get() {
            // Reads the parsed bean once into a local so the null check and the comparison use the
            // same parse instead of parsing the JSON twice.
            val propertiesBean = propertiesBean
            // True only when the JSON parsed and its originalPrice is above zero, so a zero or
            // negative original price counts as none.
            return propertiesBean?.originalPrice != null && propertiesBean.originalPrice!! > 0
        }

    //获取原价属性
    val propertyOriginalPrice: Int
        get() = if (hasOriginalPrice) {
            // Parses the JSON again, and the non-null assertions rely on hasOriginalPrice having
            // just returned true; for example, properties {"originalPrice":1990} gives 1990,
            // otherwise the result is 0.
            propertiesBean!!.originalPrice!!.toInt()
        } else 0

    //解析 properties 中的 JSON
    val propertiesBean: PropertiesBean?
        get() = JsonUtils.fromJson(properties, PropertiesBean::class.java)


    data class RewardDTOs(
            var id: Int = -1,
            var rewardCode: String?,
            var rewardName: String?,
            var rewardType: Int?,
            var description: String?,
            var price: String?,
            var icon: String?,
            var selected: Boolean = false,
            var originalPrice: String?

    ) : Serializable {

        companion object {

            private val serialVersionUID = 1L
        }
    }

    data class ActivityDTOs(
            var id: Int?,
            var title: String?,
            var cover: String?


    ) : Serializable {

        companion object {

            private val serialVersionUID = 1L
        }
    }


    data class PropertiesBean(
            var deadline: String?,
            var docPrice: String?,
            var docPriceUnit: String?,
            //原商品价格
            var originalPrice: Int?
    ) : Serializable {

        companion object {

            private val serialVersionUID = 1L
        }
    }

    companion object {

        private val serialVersionUID = 1L

        /**
         * Divides by 100 to scale 0, rounding toward negative infinity: 1999 gives "19", 100 gives
         * "1", and -150 gives "-2".
         */
        fun getYuanMoney(money: Int): String {
            return BigDecimal(money).divide(BigDecimal(100), 0, BigDecimal.ROUND_FLOOR).toString()
        }

    }
}
