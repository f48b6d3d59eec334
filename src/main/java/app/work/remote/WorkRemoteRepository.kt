/*
 * Wraps AppApiService calls for work pages, audio transcription and work lookup, passing each
 * Retrofit call together with the caller's JsonCallback to BaseModel's enqueue2. The two write
 * methods build a signature from the scene id, the constant "h5" and a fresh random ruleType, and
 * they send that ruleType along with the signature.
 */
package app.work.remote

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import app.util.GzipHexEncoder
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class WorkRemoteRepository : BaseModel() {
    /**
     * One service instance is fetched per repository and reused by every method.
     */
    private val service = ApiClient.getService(AppApiService::class.java)

    fun submitPageList(sceneId: Long, pageListStr: String, callback: JsonCallback) {
        // pageListStr is sent as the raw JSON body without compression, unlike in savePages.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pageListStr)
        val ruleType = WorkCacheKeyUtils.randomInt()
        val signature = WorkCacheKeyUtils.buildCacheKey(sceneId, "h5", ruleType)
        // ruleType and signature must come from the same call, because the signature is derived
        // from that ruleType.
        val params = mapOf("ruleType" to ruleType, "signature" to signature)
        enqueue2(service.createBlankScene(params, body), callback)
    }

    fun loadWorkDetail(sceneId: Long, callback: JsonCallback) {
        enqueue2(service.listScenePages(sceneId), callback)
    }

    fun submitAudio(fileUrl: String, bucket: String, callback: JsonCallback) {
        val params = HashMap<String, String>()
        params["audioUrl"] = fileUrl
        params["bucket"] = bucket
        enqueue2(service.executeCosAudioToText(params), callback)
    }

    fun savePages(sceneId: Long, pagesStr: String, callback: JsonCallback) {
        // The pages text is gzip-compressed and hex-encoded, then wrapped as {"requestBody": hex}.
        // If put throws, the exception is only printed and an empty object is sent.
        val encryptPages = GzipHexEncoder.compressToHex(pagesStr)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("requestBody", encryptPages)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString())
        val ruleType = WorkCacheKeyUtils.randomInt()
        val signature = WorkCacheKeyUtils.buildCacheKey(sceneId, "h5", ruleType)
        enqueue2(service.saveScene(sceneId, ruleType, signature, body), callback)
    }

    fun getWorkById(id: String, callback: JsonCallback) {
        enqueue2(service.examineWorks(id, 1), callback)
    }

    fun fetchConfig(callback: JsonCallback) {
        enqueue2(service.listAudioStyles(), callback)
    }

    fun queryTask(taskId: String, callback: JsonCallback) {
        enqueue2(service.getAudioToTextResult(taskId), callback)
    }
}
