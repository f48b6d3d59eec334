/*
 * Builds the order network requests and queues them through the base model with the caller's
 * callback. Cancelling goes through the pay service client, while listing goes through the general
 * client.
 */
package cn.talbenia.eqxiu.module.my.order

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class OrderModel : BaseModel() {

    private val orderService = ApiClient.getService(AppApiService::class.java)
    private val orderApi = ApiClient.createPayService(AppApiService::class.java)

    fun cancelOrder(orderId : String ,callback : LoadingJsonCallback) {
        enqueue(orderApi.cancelRechargeOrder(orderId),callback)
    }

    fun fetchOrderList(page: Int, size: Int, callback: JsonCallback) {
        enqueue(orderService.listUserOrders(page, size), callback)
    }
}
