/*
 * Sends banner and coupon requests through an OrderApi service made by
 * ApiClient.createAssistService. Each method builds its arguments and hands the call and callback
 * to BaseModel's enqueue.
 */
package app.banner

import app.api2.OrderApi
import app.net.ApiClient
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.JsonCallback
import java.util.HashMap

class BannerModel : BaseModel() {

    private val api = ApiClient.createAssistService(OrderApi::class.java)

    /**
     * The request map pairs the caller's visits count with three fixed values, so only the count
     * changes from call to call.
     */
    fun requestBanner(graphs: Int, callback: JsonCallback) {
        val params = HashMap<String, Any>()
        params["visits"] = graphs
        params["conditionCode"] = "stay_hb_pay"
        params["platform"] = "2"
        params["device"] = "android"
        enqueue(api.listPopOrdersByVisits(params), callback)
    }

    fun requestCoupon(couponId: String, callback: JsonCallback) {
        enqueue(api.takeCoupon(couponId, "2", "android"), callback)
    }

}
