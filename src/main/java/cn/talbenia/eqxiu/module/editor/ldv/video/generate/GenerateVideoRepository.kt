/*
 * Builds the Retrofit calls used by video generation, on AppApiService and VideoApi. It passes
 * each call, together with the caller's JsonCallback, to BaseModel's enqueue; queryVideoInfo
 * instead enqueues directly on the Call. generateVideo is the only method that changes its input.
 * It gzip-compresses the payload into a hex string inside a JSON wrapper and signs the request
 * with a random ruleType. All ids are sent as strings except where the service takes a Long.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.generate

import app.api2.AppApiService
import app.api2.VideoApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.GzipHexEncoder
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class GenerateVideoRepository : BaseModel() {

    private val commonService: AppApiService = ApiClient.getService(AppApiService::class.java)
    private val videoService: VideoApi = ApiClient.getService(VideoApi::class.java)

    fun checkExamine(videoId: String, callback: JsonCallback) {
        val call = commonService.examineWorksWithWords(videoId, 3, 0)
        enqueue(call, callback)
    }

    fun queryCopyright(videoId: String, callback: JsonCallback) {
        val call = commonService.publishWorksWithRender(videoId, 3, true)
        enqueue(call, callback)
    }

    fun generateVideo(videoId: Long, data: String, callback: JsonCallback) {
        // The raw payload is never sent as is. It is compressed and hex-encoded first, then
        // wrapped under the "requestBody" key.
        val requestBody = GzipHexEncoder.compressToHex(data)
        val json = JSONObject()
        try {
            json.put("requestBody", requestBody)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        // A new random ruleType is drawn for every call. The signature is derived from the id,
        // "video" and that ruleType, so all three must be sent together as query parameters.
        val ruleType = WorkCacheKeyUtils.randomInt()
        val signature = WorkCacheKeyUtils.buildCacheKey(videoId, "video", ruleType)
        val params = HashMap<String, String>()
        params["id"] = videoId.toString()
        params["ruleType"] = ruleType.toString()
        params["signature"] = signature
        enqueue(videoService.saveVideo(params, body), callback)
    }

    fun queryVideoInfo(videoId: Long, callback: JsonCallback) {
        commonService.cancelVideoRender(mapOf("videoId" to videoId.toString())).enqueue(callback)
    }

    fun queryVideoProgress(videoId: Long, callback: JsonCallback) {
        val call = videoService.queryRenderBatch(videoId.toString(), true)
        enqueue(call, callback)
    }
}
