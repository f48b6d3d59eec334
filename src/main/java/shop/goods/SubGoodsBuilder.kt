/*
 * Wraps one goods entry (id, name, type and count) in a single-element list and returns that list
 * serialized as JSON.
 */
package shop.goods

import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.common.domain.MergePayGoodsBean

object SubGoodsBuilder {

    fun buildSubGoods(goodsId: String?, goodsName: String?, type: String?, count: String): String {
        val subGoodsList = ArrayList<MergePayGoodsBean>()
        val subGoods = MergePayGoodsBean()
        subGoods.goodsId = goodsId
        subGoods.count = count
        subGoods.goodsName = goodsName
        subGoods.type = type
        subGoodsList.add(subGoods)
        return JsonUtils.toJson(subGoodsList)
    }
}
