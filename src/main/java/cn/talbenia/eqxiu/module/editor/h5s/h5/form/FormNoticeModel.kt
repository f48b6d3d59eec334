/*
 * Wraps two form-notice requests on AppApiService: reading a work's notice status and saving its
 * notice settings. Each method builds the call and passes it, with the caller's callback, to the
 * inherited enqueue.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.form

import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback

class FormNoticeModel : BaseModel() {

    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun checkWorksNotice(id: String?, type: Int, callback: JsonCallback?) {
        val call = commonService.checkWorksNotice(id, type)
        enqueue(call, callback)
    }

    fun saveFormNotice(
        id: Long?,
        formId: Long?,
        time: Long,
        content: String?,
        isSubmit: Boolean,
        type: Int,
        callback: JsonCallback
    ) {
        // The arguments reach setFormCommit unchanged and in the same order.
        val call = commonService.setFormCommit(id, formId, time, content, isSubmit, type)
        enqueue(call, callback)
    }
}
