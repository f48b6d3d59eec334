/*
 * Holds the API service used by the download dialog and starts its three requests, handing the
 * caller's JsonCallback to each one.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog.download

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class VideoDownloadRepository : BaseModel() {
    private val api: AppApiService = ApiClient.getService(AppApiService::class.java)

    /**
     * Posts a map with videoId and the fixed type "202", and enqueues the call itself rather than
     * through BaseModel.enqueue.
     */
    fun queryRenderStatus(id: String, callback: JsonCallback) =
        api.cancelVideoRender(mapOf("videoId" to id, "type" to "202")).enqueue(callback)

    fun fetchVideoDownload(videoId: String, callback: JsonCallback) =
        enqueue(api.renderPureVideo(videoId), callback)

    fun fetchWorkDownload(workId: String, callback: JsonCallback) = enqueue(api.getRenderStatus(workId), callback)

}
