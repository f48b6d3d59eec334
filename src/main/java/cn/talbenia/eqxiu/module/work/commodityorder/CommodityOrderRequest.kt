/*
 * Builds request parameters for the order endpoints of RedpackApi and hands each call, with the
 * caller's JsonCallback, to enqueue2 from BaseModel. A null id is left out of listOrders, while
 * updateRemark sends nothing at all.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import app.api.RedpackApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

/**
 * 商品订单
 */
class CommodityOrderRequest : BaseModel() {

    private val api = ApiClient.getService(RedpackApi::class.java)

    /**
     * 查看订单
     */
    fun listOrders(id: String?, pageNo: Int, pageSize: Int, status: Int?, callback: JsonCallback) {
        // Every value is sent as a string; for example, pageNo 2 with pageSize 30 gives "2" and
        // "30".
        val paramMap = hashMapOf<String, String>()
        id?.let {
            paramMap["id"] = it
        }
        // status 为 -1 时不传该参数
        if (status != -1) {
            paramMap["status"] = status.toString()
        }
        paramMap["pageNo"] = pageNo.toString()
        paramMap["pageSize"] = pageSize.toString()
        enqueue2(api.listOrders(paramMap), callback)
    }

    /**
     * 查看订单详情
     */
    fun getOrderDetail(orderNo: String, callback: JsonCallback) {
        enqueue2(api.getOrderDetail(orderNo), callback)
    }

    /**
     * 修改备注
     */
    fun updateRemark(id: String?, remark: String, callback: JsonCallback) {
        // With a null id, enqueue2 is skipped, so the callback is never invoked.
        id?.let {
            enqueue2(api.remarkOrder(it, remark), callback)
        }
    }
}
