/*
 * Network layer for the cut screen: postRequest wraps the prepared JSON string in a UTF-8 JSON
 * body for the crop upload, and getVideoInfo fetches a task's detail by id and type; both pass the
 * caller's callback to BaseModel.enqueue.
 */
package cn.talbenia.eqxiu.module.materials.video.cut

import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback
import okhttp3.MediaType
import okhttp3.RequestBody
import app.videoapi.VideoApi

class VideoCutRepository : BaseModel() {

    private val api = ApiClient.getService(VideoApi::class.java)

    fun postRequest(request: String, type: Int, callback: JsonCallback) {
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request)
        enqueue(api.uploadVideoCrop(body), callback)
    }

    fun getVideoInfo(id: Long, type: Int, callback: JsonCallback) {
        enqueue(api.getVideoDetail(id, type), callback)
    }

}
