/*
 * Wraps two API services for video works. Each method builds one request from its arguments and
 * hands it to the inherited enqueue2 along with the caller's callback, except the download-record
 * call. Callers get results only through those callbacks, since no method returns data of its own.
 */
package cn.talbenia.eqxiu.module.main.video.work

import cn.talbenia.eqxiu.lib.base.base.BaseModel

import app.net.ApiClient
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.api2.AppApiService
import app.api2.VideoApi

class VideoWorkModel : BaseModel() {
    private val videoApi = ApiClient.getService(AppApiService::class.java)
    private val workApi = ApiClient.getService(VideoApi::class.java)

    fun getMessage(msgId: String, callback: JsonCallback) = enqueue2(videoApi.getRenderStatus(msgId), callback)

    fun deleteVideo(id: Long, callback: LoadingJsonCallback) = enqueue2(workApi.deleteVideo(id), callback)

    fun getCheckErrorMsg(msgstatus: String, type: Int, callback: JsonCallback) = enqueue2(videoApi.getCheckErrorMsg(msgstatus, type), callback)

    fun fetchWorkInfo(id: Long, callback: JsonCallback) = enqueue2(videoApi.getVideoInfo(id), callback)

    /**
     * Skips enqueue2 and enqueues the call directly. Here the id, upload key, app id and callback
     * may all be null.
     */
    fun addVideoDownloadRecord(videoId: String?, videoUploadKey: String?, appid: String?, callback: JsonCallback?) = videoApi.addVideoDownloadRecord(videoId, videoUploadKey, appid).enqueue(callback)
}
