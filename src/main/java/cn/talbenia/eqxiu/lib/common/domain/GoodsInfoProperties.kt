/*
 * Holds three purchasable commercial plans (month, year and multi-user year) plus the buy type
 * currently selected, which defaults to "year". Both classes are Serializable with a fixed
 * serialVersionUID, so instances can be passed around in serialized form.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class GoodsInfoProperties(/**月版*/
                               var commercialInMonth: CommercialInFoBean? = null, /**年版*/
                               var commercialInYear: CommercialInFoBean? = null, /**多人年版*/
                               var mutilCommercialInYear: CommercialInFoBean? = null, /**buyType*/
                               var currentSelectBuyType: String? = "year") : Serializable {

    companion object {
        /**
         * Keeping this value unchanged keeps previously serialized instances readable.
         */
        private const val serialVersionUID = 1L
    }

    /**
     * 商业产品 年版月版
     */
    data class CommercialInFoBean(/**单位*/
                                  var unit: String?, /**销售价*/
                                  var price: Int?, /**描述*/
                                  var description: String?, /**标题*/
                                  var title: String?, /**buyType*/
                                  var buyType: String? = null) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
            /**
             * Matches the default of currentSelectBuyType, so a new instance selects the year
             * plan.
             */
            const val TYPE_YEAR = "year"
            const val TYPE_MONTH = "month"
            const val TYPE_MULTI_YEAR = "multiYear"
        }
    }
}
