/*
 * Thin data layer for sign-up review: each method builds a Retrofit call from AppApiService and
 * passes it, with the presenter's callback, to BaseModel's enqueue, so results reach the presenter
 * only through that callback.
 */
package cn.talbenia.eqxiu.module.work.signupreview

import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback

class SignUpReviewRepository : BaseModel() {

    /**
     * Obtained once per repository instance and shared by all three requests.
     */
    private val appService: AppApiService = ApiClient.getService(AppApiService::class.java)

    fun loadSignUpAuditList(sceneId: String, status: Int, pageNo: Int, pageSize: Int, callback: JsonCallback) {
        val call = appService.loadSignUpAuditList(sceneId, status, pageNo, pageSize)
        enqueue(call, callback)
    }

    fun deleteVoteForm(sceneId: String, enrollId: Long, callback: JsonCallback) {
        val call = appService.deleteVoteForm(sceneId, enrollId)
        enqueue(call, callback)
    }

    fun manageVoteForm(sceneId: String, enrollId: Long, status: Int, reason: String?, callback: JsonCallback) {
        val call = appService.manageVoteForm(sceneId, enrollId, status, reason)
        enqueue(call, callback)
    }
}
