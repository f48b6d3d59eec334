/*
 * Builds video-list calls and queues each one with enqueue2. loadVideoWorks uses a CommonService
 * created once per instance and passes a fixed 30 between page and device. loadUserFiles gets an
 * AppApiService from ApiClient.getService on every call and passes a fixed 30 after id, page and
 * device.
 */
package video2

import app.api2.AppApiService
import app.api2.CommonService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import org.json.JSONObject
import retrofit2.Call

class WorkRequests : BaseModel() {
    private val commonService: CommonService = ApiClient.createCommon(CommonService::class.java)

    fun loadVideoWorks(page: Int, device: Int, callback: JsonCallback) {
        val request: Call<JSONObject> = commonService.listMyVideos(page, 30, device)
        enqueue2(request, callback)
    }

    fun loadUserFiles(id: Long, page: Int, device: Int, callback: JsonCallback) {
        val editService = ApiClient.getService(AppApiService::class.java)
        val request: Call<JSONObject> = editService.listFileUsers(id, page, device, 30)
        enqueue2(request, callback)
    }
}
