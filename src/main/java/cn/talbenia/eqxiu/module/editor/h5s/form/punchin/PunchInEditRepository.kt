/*
 * Wraps two API services for the punch-in editor. Each method builds one Retrofit call and passes
 * it, with the caller's callback, to BaseModel.enqueue, which delivers the result.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.punchin

import app.api2.AppApiService
import app.api2.LandingPageApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import okhttp3.MediaType
import okhttp3.RequestBody

class PunchInEditRepository : BaseModel() {
    private val commonService = ApiClient.getService(AppApiService::class.java)
    private val formService = ApiClient.getService(LandingPageApi::class.java)

    /**
     * 生成表单
     */
    fun postPageList(queryParams: HashMap<String, String>, pageListStr: String, callback: JsonCallback) {
        // The page list is already a serialized JSON string, so it is sent as the body unchanged
        // with a UTF-8 JSON media type.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pageListStr)
        enqueue(formService.createH5Page(queryParams, body), callback)
    }

    /**
     * 检测表单
     */
    fun checkForm(id: String, callback: JsonCallback) {
        val call = commonService.examineWorks(id, 9)
        enqueue(call, callback)
    }

    /**
     * 保存表单配置
     */
    fun postFormFields(map: Map<String, String>, callback: JsonCallback) {
        enqueue(commonService.saveLpSettings(map), callback)
    }
}
