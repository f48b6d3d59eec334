/*
 * Issues the HTTP calls for sending and checking a phone binding code through AppApiService. Each
 * call is queued with enqueue2, so the given callback receives the result.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.verifyphone

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class PhoneVerifyRepository : BaseModel() {

    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun requestSmsCode(phone: String, status: Int, callback: JsonCallback) {
        val call = commonService.sendPhoneBindCode(phone, status)
        enqueue2(call, callback)
    }

    fun checkSmsCode(phone: String, code: String, status: Int, callback: JsonCallback) {
        // status is forwarded unchanged; the fourth argument is fixed at -1.
        val call = commonService.checkBindCode(phone, code, status, -1)
        enqueue2(call, callback)
    }
}
