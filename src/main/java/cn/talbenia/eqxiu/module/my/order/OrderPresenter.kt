/*
 * Drives the order screen: it asks the model to load a page of orders or to cancel one, reads the
 * JSON reply and calls the matching view method. A cancel succeeds only when the reply's code is
 * 200.
 */
package cn.talbenia.eqxiu.module.my.order

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import org.json.JSONObject
import retrofit2.Response

class OrderPresenter : BasePresenter<OrderListView, OrderModel>() {

    fun closeOrder(item: OrderBean) {
        // Cancelling sends parentOrderId, not id; a null value is sent as an empty string.
        model.cancelOrder(item.parentOrderId?:"",object :LoadingJsonCallback(this){
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.cancelOrderFail()
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val msg = body.optString("msg")
                if (code == 200) {
                    // The passed item is changed in place, so whoever holds it sees the closed
                    // state without a reload.
                    item.tradeState = OrderBean.ORDER_STATUS_CLOSED
                    mView.cancelOrderSuccess();
                }else {
                   mView.cancelOrderFail(msg)
                }
            }
        })
    }

    override fun createModel(): OrderModel {
        return OrderModel()
    }

    fun loadOrderList(page: Int, size: Int) {
        model.fetchOrderList(page, size, object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(body: JSONObject) {
                // The orders sit under the body's list key; if parsing gives null, the view only
                // hides loading.
                val list = JsonUtils.fromJsonType(body.optString("list"), OrderListTypeToken().type) as ArrayList<OrderBean>?
                if (null != list) {
                    mView.showOrderList(list)
                } else {
                    mView.hideLoading()
                }
            }
        })
    }
}
