/*
 * Loads one commodity order's detail through CommodityOrderRequest and hands it to
 * CommodityOrderDetailView. A response with code 200 whose obj string parses into
 * FormCommodityOrderDetail is shown. Every other outcome, including a network error, shows the
 * empty state.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.domain.FormCommodityOrderDetail
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class CommodityOrderDetailPresenter :
    BasePresenter<CommodityOrderDetailView, CommodityOrderRequest>() {

    override fun createModel() = CommodityOrderRequest()

    fun loadDetail(orderNo: String) {
        model.getOrderDetail(orderNo, object : LoadingJsonCallback(this) {

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showCommodityOrderEmpty()
            }

            override fun onSuccess(body: JSONObject) {
                // Only code 200 counts as success; any other code goes to the empty state.
                if (body.optInt("code") == 200) {
                    val json = body.optString("obj")
                    if (json != null) {
                        // The obj field carries the detail as a JSON string, which Gson parses
                        // separately; a null result also shows the empty state.
                        val order = JsonUtils.fromJsonType(json, DetailTypeToken().type) as FormCommodityOrderDetail?
                        if (order != null) {
                            view.showCommodityOrderDetail(order)
                        } else {
                            view.showCommodityOrderEmpty()
                        }
                    } else {
                        view.showCommodityOrderEmpty()
                    }
                } else {
                    view.showCommodityOrderEmpty()
                }
            }
        })
    }

    private class DetailTypeToken : TypeToken<FormCommodityOrderDetail>()
}
