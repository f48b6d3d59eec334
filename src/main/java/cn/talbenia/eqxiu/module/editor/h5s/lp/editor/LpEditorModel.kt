/*
 * Wraps the landing-page editor's server calls. Each method builds its request from its arguments,
 * takes the call from one of two service interfaces obtained from ApiClient (PageApi or
 * AppApiService), and hands it to enqueue together with the caller's JsonCallback. Two methods
 * send a JSON body. savePageList posts the page-list string unchanged, with query parameters the
 * caller supplies. saveSignedPageList wraps an encoded form of the list in a JSON object and adds
 * id, ruleType and signature query parameters. The class holds no state beyond the two services.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import app.page.PageApi
import app.util.GzipHexEncoder
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class LpEditorModel : BaseModel() {
    /**
     * Both services are created once per model instance and reused by every call on it.
     */
    private val lpService = ApiClient.getService(PageApi::class.java)
    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun savePageList(query: HashMap<String, String>, pageListStr: String, callback: JsonCallback) {
        // The string becomes the raw JSON body as given; nothing here checks or wraps it.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pageListStr)
        enqueue(lpService.createLandingPage(query, body), callback)
    }

    fun examineWorks(id: String, callback: JsonCallback?) {
        enqueue(commonService.examineWorks(id, 2), callback)
    }

    fun getSmsBenefitCount(callback: JsonCallback?) {
        enqueue(commonService.getSmsBenefitCount(), callback)
    }

    fun getWorksDetail(sceneId: String?, type: String, callback: JsonCallback?) {
        // The third argument to getWorksDetail is fixed to false for calls made through this
        // model.
        enqueue(commonService.getWorksDetail(sceneId, type, false), callback)
    }

    fun saveSignedPageList(id: Long, pageListStr: String, callback: JsonCallback) {
        // The page list is sent encoded inside "requestBody"; the query carries a signature
        val encryptBody = GzipHexEncoder.compressToHex(pageListStr)
        val requestJson = JSONObject()
        try {
            requestJson.put("requestBody", encryptBody)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson.toString())

        // ruleType is drawn once per save and used twice: it feeds buildCacheKey and it goes into
        // the query, so the request carries the same value that produced its signature.
        val ruleType = WorkCacheKeyUtils.randomInt()
        val signature = WorkCacheKeyUtils.buildCacheKey(id, "lp", ruleType)
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        map["ruleType"] = ruleType.toString()
        map["signature"] = signature

        enqueue(lpService.savePage(map, body), callback)
    }

    fun setAgreeComment(id: String?, praise: Boolean, openMsg: Boolean, callback: JsonCallback?) {
        enqueue(commonService.setAgreeComment(id, praise, openMsg), callback)
    }

    fun getSimilarFontList(id: String?, callback: JsonCallback?) {
        enqueue(commonService.similarFontList(id), callback)
    }

    fun queryScene(id: String, callback: JsonCallback) {
        enqueue(commonService.getH5LpElement(id), callback)
    }

    fun updateSceneFields(fields: HashMap<String, String>, callback: JsonCallback) {
        enqueue(commonService.saveH5LpSettings(fields), callback)
    }
}
