/*
 * Turns each list request into a call on AppApiService, obtained once from ApiClient, and hands it
 * with the caller's JsonCallback to enqueue2 from BaseModel. The methods differ only in endpoint
 * and in which of page size, platform and filters they take from the caller.
 */
package app.work

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class WorkRepository : BaseModel() {
    companion object {

        private const val PAGE_SIZE_30 = "30"
    }

    private val api: AppApiService = ApiClient.getService(AppApiService::class.java)

    fun loadWorks(platform: Int, pageNo: Int, pageSize: Int, queries: Map<String, String>, callback: JsonCallback) {
        val call = api.listMyLp(pageNo, pageSize, platform, queries)
        enqueue2(call, callback)
    }

    /**
     * Builds the query by hand: device, pageNo, pageSize and user are always sent, and groupId
     * only when it is not "0"; for example page 2 on device "1" sends pageNo "2" and pageSize
     * "30".
     */
    fun loadUserWorks(plateForm: String, pageNo: Int, userId: String, groupId: String, callback: JsonCallback) {
        val params = HashMap<String, String>()
        params["device"] = plateForm
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = PAGE_SIZE_30
        params["user"] = userId
        if ("0" != groupId) {
            params["groupId"] = groupId
        }
        val call = api.listMyScenes(params)
        enqueue2(call, callback)
    }

    fun loadHdScenes(pageNo: Int, callback: JsonCallback) {
        // Page size is fixed at 30 here, matching the other fixed-size calls.
        val call = api.listMyHd(pageNo, 30)
        enqueue2(call, callback)
    }

    fun loadLpWorks(platform: Int, pageNo: Int, pageSize: Int, map: Map<String, String>?, callback: JsonCallback?) {
        val call = api.listMyH5Lp(pageNo, pageSize, platform, 3, map)
        enqueue2(call, callback)
    }

    fun loadSceneList(platform: Int, pageNo: Int, callback: JsonCallback) {
        val call = api.listMyVideos(pageNo, 30, platform)
        enqueue2(call, callback)
    }

    fun loadGroupWorks(platform: Int, pageNo: Int, pageSize: Int, callback: JsonCallback) {
        val call = api.listMyPrints(platform, pageNo, pageSize)
        enqueue2(call, callback)
    }
}
