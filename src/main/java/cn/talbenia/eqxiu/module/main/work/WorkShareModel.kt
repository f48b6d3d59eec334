/*
 * Requests the error message for a work id and type from the API service, queueing it with the
 * caller's JSON callback through the base model.
 */
package cn.talbenia.eqxiu.module.main.work

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class WorkShareModel : BaseModel() {

    private val mService: AppApiService = ApiClient.getService(AppApiService::class.java)

    fun requestShare(id: String, type: Int, callback: JsonCallback) {
        enqueue2(mService.getCheckErrorMsg(id, type), callback)
    }

}
