/*
 * Network layer for the phone bind flow. Each method builds one AppApiService call from its
 * arguments and passes it, with the caller's JsonCallback, to enqueue2, so results arrive through
 * the callback instead of as return values.
 */
package cn.talbenia.eqxiu.module.stable.verifycode

import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback

class PhoneBindApi : BaseModel() {

    /**
     * One service, obtained from ApiClient when the model is created, serves all four requests.
     */
    private val commonService: AppApiService = ApiClient.getService(AppApiService::class.java)

    fun getUserInfoByPhone(phone: String, callback: JsonCallback) {
        val call = commonService.getUserInfoByPhone(phone)
        enqueue2(call, callback)
    }

    fun userBindOrRelationPhoneCode(phone: String, status: Int, callback: JsonCallback) {
        val call = commonService.userBindOrRelationPhoneCode(phone, status)
        enqueue2(call, callback)
    }

    fun userBindPhone(phone: String, code: String, callback: JsonCallback) {
        val call = commonService.userBindPhone(phone, code)
        enqueue2(call, callback)
    }

    fun userCheckBindCode(phone: String, code: String, status: Int, relType: Int, callback: JsonCallback) {
        val call = commonService.userCheckBindCode(phone, code, status, relType)
        enqueue2(call, callback)
    }
}
