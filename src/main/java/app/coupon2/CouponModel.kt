/*
 * Sends coupon receive and fetch requests through a QueryApi service from ApiClient.getService,
 * passing each call and its callback to BaseModel's enqueue.
 */
package app.coupon2

import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.JsonCallback
import app.net.ApiClient
import app.couponapi.QueryApi

class CouponModel : BaseModel() {

    private val api = ApiClient.getService(QueryApi::class.java)

    fun receiveCoupon(couponId: String, callback: JsonCallback) {
        enqueue(api.receiveCoupon(couponId), callback)
    }

    fun fetchCoupon(id: String, callback: JsonCallback) {
        enqueue(api.fetchCoupon(id), callback)
    }
}
