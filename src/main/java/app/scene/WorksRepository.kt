/*
 * Wraps the works endpoints: each method builds one Retrofit call and passes it to enqueue2 with
 * the caller's callback. Only savePageList prepares its body locally. It gzip-compresses the
 * page-list JSON to hex, wraps it in a JSON object, and signs the request with a random rule type
 * and a cache key built from that type.
 */
package app.scene

import app.api2.AppApiService
import app.api2.LandingPageApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.GzipHexEncoder
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class WorksRepository : BaseModel() {
    private val commonService = ApiClient.getService(AppApiService::class.java)
    private val sceneService = ApiClient.getService(LandingPageApi::class.java)

    fun loadWorksDetail(sceneId: String?, type: String, callback: JsonCallback?) {
        val call = commonService.getWorksDetail(sceneId, type, false)
        enqueue2(call, callback)
    }

    fun publishWorks(id: String, callback: JsonCallback?) {
        // The second argument is a fixed literal passed through unchanged.
        val call = commonService.publishWorks(id, 9)
        enqueue2(call, callback)
    }

    fun savePageList(id: String, pageListStr: String, callback: JsonCallback) {
        val str = GzipHexEncoder.compressToHex(pageListStr)

        val requestJsonObject = JSONObject()
        try {
            // If put throws, the error is only printed and an empty JSON object is sent as the
            // body.
            requestJsonObject.put("requestBody", str)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val requestBody = RequestBody.create(mediaType, requestJsonObject.toString())
        // The same random value goes into both the signature and the "ruleType" parameter, which
        // keeps the two paired; drawing it twice would break that pairing.
        val type = WorkCacheKeyUtils.randomInt()
        // A non-numeric id is signed as 0 but is still sent as the original string in "id".
        val signature = WorkCacheKeyUtils.buildCacheKey(id.toLongOrNull() ?: 0L, "form", type)
        val params = HashMap<String, String>().apply {
            this["id"] = id
            this["ruleType"] = type.toString()
            this["signature"] = signature
        }
        val call = sceneService.saveFormPage(params, requestBody)
        enqueue2(call, callback)
    }

    fun loadWorkInfo(id: String, type: String, callback: JsonCallback) {
        val call = commonService.getTemporaryLink(id, type)
        enqueue2(call, callback)
    }

    fun updateScene(fields: HashMap<String, String>, callback: JsonCallback) {
        val call = commonService.saveLpSettings(fields)
        enqueue2(call, callback)
    }
}
