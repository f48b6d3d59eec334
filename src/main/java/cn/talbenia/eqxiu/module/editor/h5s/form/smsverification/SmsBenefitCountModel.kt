/*
 * Wraps the API service call that fetches the SMS benefit count, handing it to BaseModel's enqueue
 * with the caller's JsonCallback.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.smsverification

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class SmsBenefitCountModel : BaseModel() {
    private val commonService = ApiClient.getService(AppApiService::class.java)
    fun queryBenefitCount(callback: JsonCallback) {
        val call = commonService.smsBenefitCount
        enqueue(call, callback)
    }
}
