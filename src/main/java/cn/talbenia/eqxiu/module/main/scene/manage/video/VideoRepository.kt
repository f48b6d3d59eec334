/*
 * Holds one VideoApi and one AppApiService from ApiClient. Each method hands a Retrofit call and
 * the caller's JsonCallback to enqueue2 from BaseModel, so parsing and view updates stay with the
 * callback's owner.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.video

import app.api2.AppApiService
import app.api2.VideoApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class VideoRepository : BaseModel() {

    private val videoApi = ApiClient.getService(VideoApi::class.java)
    private val sceneApi = ApiClient.getService(AppApiService::class.java)

    fun getSceneById(id: String, callback: JsonCallback) {
        enqueue2(sceneApi.getSceneById(id), callback)
    }

    fun getVideoWork(videoId: Long, callback: JsonCallback) {
        // The request sent here is videoApi.copyVideo for the given id.
        enqueue2(videoApi.copyVideo(videoId), callback)
    }

    fun getVideoStatus(videoId: Long, callback: JsonCallback) {
        // The request sent here is videoApi.deleteVideo for the given id.
        enqueue2(videoApi.deleteVideo(videoId), callback)
    }
}
