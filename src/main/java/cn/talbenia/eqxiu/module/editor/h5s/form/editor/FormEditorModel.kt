/*
 * Builds network calls for the form editor and hands each one to BaseModel's enqueue, so the
 * caller's JsonCallback receives the reply. Each method gets its call from one of two
 * Retrofit-style services taken from ApiClient. The model keeps no state between calls apart from
 * these two service fields. Only saveFormPageWithSignature reshapes its input before sending it:
 * the page list is compressed to hex and wrapped in JSON, and the query gets a freshly signed
 * ruleType.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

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

class FormEditorModel : BaseModel() {
    private val landingPageApi = ApiClient.getService(LandingPageApi::class.java)
    private val appApiService = ApiClient.getService(AppApiService::class.java)

    fun createPage(query: HashMap<String, String>, pageListStr: String, callback: JsonCallback) {
        // The page list string is sent as the raw JSON body, unlike saveFormPageWithSignature,
        // which wraps an encoded form of it.
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pageListStr)
        val call = landingPageApi.createPage(query, body)
        enqueue(call, callback)
    }

    fun examineWork(id: String, callback: JsonCallback) {
        val call = appApiService.examineWorks(id, 9)
        enqueue(call, callback)
    }

    fun getWorksDetail(sceneId: String?, type: String?, callback: JsonCallback?) {
        val call = appApiService.getEditorDetail(sceneId, type, false)
        enqueue(call, callback)
    }

    fun saveFormPageWithSignature(id: String, pageListStr: String, callback: JsonCallback) {
        // The body becomes a one-field object, {"requestBody": "<hex>"}, rather than the page JSON
        // itself.
        val encodedStr = GzipHexEncoder.compressToHex(pageListStr)
        val jo = JSONObject()
        try {
            jo.put("requestBody", encodedStr)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString())
        // A new ruleType is drawn on each save and sent next to the signature built from it, so
        // the two must come from the same call.
        val ruleType: Int = WorkCacheKeyUtils.randomInt()
        // Only the signature uses the numeric id: for id "12a", signing uses scene id 0 while the
        // query still carries "12a".
        val sceneId = id.toLongOrNull() ?: 0L
        val signature = WorkCacheKeyUtils.buildCacheKey(sceneId, "form", ruleType)
        val query = HashMap<String, String>()
        query["id"] = id
        query["ruleType"] = ruleType.toString()
        query["signature"] = signature
        enqueue(landingPageApi.saveFormPage(query, body), callback)
    }

    fun getTemplateDetail(id: Long, callback: JsonCallback) {
        enqueue(landingPageApi.getTemplateDetail(id), callback)
    }

    fun getLpElement(id: String, callback: JsonCallback) {
        enqueue(appApiService.getLpElement(id), callback)
    }

    fun saveLpSettings(query: HashMap<String, String>, callback: JsonCallback) {
        enqueue(appApiService.saveLpSettings(query), callback)
    }
}
