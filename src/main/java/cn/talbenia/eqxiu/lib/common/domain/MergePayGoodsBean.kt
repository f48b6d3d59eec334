/*
 * Describes one goods item for a merged payment as a Serializable data class. Every property has a
 * default, so Kotlin also generates a no-argument constructor.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class MergePayGoodsBean(
        var goodsId: String? = null,
        var goodsName: String? = null,
        var type: String? = null,
        var count: String? = null, // 购买套餐数量
        var enterpriseId: String? = null,
        var createEnterprise: String = "0", // 是否为 新建团队
        var price: String? = null // 价格
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

}
