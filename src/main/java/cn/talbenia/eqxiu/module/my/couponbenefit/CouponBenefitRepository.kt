/*
 * Wraps the QueryApi Retrofit service. Each method builds one call from its arguments and hands
 * it, with the caller's callback, to BaseModel.enqueue, so results arrive only through that
 * callback. No method returns data or keeps state beyond the shared service instance.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit

import app.net.ApiClient
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import api.QueryApi
import org.json.JSONObject
import retrofit2.Call

class CouponBenefitRepository : BaseModel() {

    /**
     * Created once per repository and shared by every request method.
     */
    private val queryApi = ApiClient.getService(QueryApi::class.java)

    fun getCoupons(type: Int, source: Int, pageNo: Int, pageSize: Int, callback: JsonCallback?) {
        // Unlike the other methods, this callback may be null; enqueue receives it as given.
        val call: Call<JSONObject> = queryApi.coupons(type, source, pageNo, pageSize)
        enqueue(call, callback)
    }

    fun getCouponById(key: String, callback: LoadingJsonCallback) {
        enqueue(queryApi.couponById(key), callback)
    }

    fun getBenefits(callback: JsonCallback) {
        enqueue(queryApi.benefits(), callback)
    }

    fun getBenefitList(benefitType: Int, status: Int, showFlag: Int, callback: JsonCallback) {
        enqueue(queryApi.benefitList(benefitType, status, showFlag), callback)
    }

    /**
     * Exchange vouchers of one status (0 available, 1 used, 2 expired), a page at a time.
     */
    fun getBenefitPage(status: Int, pageNo: Int, pageSize: Int, callback: JsonCallback) {
        enqueue(queryApi.benefitVouchers(status, pageNo, pageSize), callback)
    }

    fun exchangeCoupon(id: String, callback: JsonCallback) {
        enqueue(queryApi.exchangeVoucher(id), callback)
    }
}
