/*
 * Wraps the two network calls behind the collected-picture sheet: fetching a page of the list and
 * cancelling collection by an id string. Each builds a call from the shared service and passes it
 * with the callback to the base class's enqueue.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.collected

import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Call

class CollectedPicModel : BaseModel() {
    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun fetchCollectPhotos(type: Int, pageNo: Int, pageSize: Int, callback: JsonCallback) {
        val call: Call<JSONObject> = commonService.getCollectList(type,pageNo, pageSize)
        enqueue(call, callback)
    }

    fun deleteCollectPhotos(ids: String, callback: JsonCallback) {
        val call = commonService.cancelMaterialCollect(ids)
        enqueue(call, callback)
    }
}
