/*
 * Loads pages of commodity orders and edits an order's remark, passing each server reply to the
 * attached list view. Both calls go through the model from createModel, and each JsonCallback is
 * built with this presenter. A reply body counts as success only when its "code" field is 200.
 * Order rows are parsed from the "list" string into FormCommodityOrderInfo objects through
 * OrderListToken, and paging data is read from the "map" object.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import app.net.JsonCallback
import app.util.JsonConverter
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.domain.FormCommodityOrderInfo
import org.json.JSONObject
import retrofit2.Response

class CommodityOrderPresenter : BasePresenter<CommodityOrderListView, CommodityOrderRequest>() {

    /**
     * 加载列表
     */
    fun loadOrderList(id: String?, status: Int, pageNo: Int) {
        // Page size is fixed at 30. The status is passed through as given, and the request leaves
        // it out when it is -1.
        model.listOrders(id, pageNo, 30, status, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.hideCommodityOrderLoading()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val listStr = body.optString("list")
                    val map = body.optJSONObject("map")
                    // The TypeToken subclass supplies the full generic list type, which a plain
                    // class literal cannot carry at runtime.
                    val list: ArrayList<FormCommodityOrderInfo>? = JsonConverter.instance.fromJson(listStr, OrderListToken().type)
                    // If "map" is missing, both pageNo and end become null and reach the view as
                    // nulls.
                    val pageNo = map?.optInt("pageNo")
                    val end = map?.optBoolean("end")
                    // A null or empty page only hides the loading indicator, so
                    // showCommodityOrderList is never called with an empty list.
                    if (list != null && list.isNotEmpty()) {
                        view.showCommodityOrderList(list, pageNo, end)
                    } else {
                        view.hideCommodityOrderLoading()
                    }
                } else {
                    view.hideCommodityOrderLoading()
                }
            }
        })
    }

    override fun createModel(): CommodityOrderRequest = CommodityOrderRequest()

    /**
     * 修改备注
     */
    fun updateRemark(position: Int, id: String?, remark: String) {
        // If id is null, the model sends no request, so neither callback below runs and the view
        // gets no reply.
        model.updateRemark(id, remark, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showAddRemarkFailed()
            }

            override fun onSuccess(body: JSONObject) {
                // On code 200 the row position and new remark go to showCommodityOrderError; any
                // other code, like a network error, calls showAddRemarkFailed instead.
                if (body.optInt("code") == 200) {
                    view.showCommodityOrderError(position, remark)
                } else {
                    view.showAddRemarkFailed()
                }
            }
        })
    }
}
