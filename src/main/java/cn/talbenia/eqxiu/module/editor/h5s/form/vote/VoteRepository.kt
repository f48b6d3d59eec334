/*
 * Wraps the vote editor's network calls. Two API services come from ApiClient. Each method builds
 * one call and hands it, together with the caller's JsonCallback, to BaseModel's enqueue.
 * submitPages does more than pass arguments through: it compresses the page JSON to hex and wraps
 * it in a JSON body. It then adds an id, ruleType and signature map derived from a random rule
 * value.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import app.api2.AppApiService
import app.api2.LandingPageApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.GzipHexEncoder
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 投票编辑器
 */
class VoteRepository : BaseModel() {

    private val commonService = ApiClient.getService(AppApiService::class.java)
    private val formService = ApiClient.getService(LandingPageApi::class.java)

    fun examineWork(id: String, callback: JsonCallback) {
        val call = commonService.examineWorks(id, 9)
        enqueue(call, callback)
    }

    /**
     * Filters by the form product type and search code; the remaining arguments are fixed.
     */
    fun listWorks(userId: Long, pageNo: Int, pageSize: Int, callback: JsonCallback) {
        val s = commonService.listAppProducts(userId,
                pageNo, pageSize, EnumProductTypeCode.FORM.productType, EnumSearchCode.FORM.searchCode,
                5, 0, "0a", "", "", "")
        enqueue(s, callback)
    }

    fun submitPages(id: String, pageListStr: String, callback: JsonCallback) {
        // The body carries the compressed hex string under "requestBody", not the raw page JSON.
        val zipString = GzipHexEncoder.compressToHex(pageListStr)
        val json = JSONObject()
        try {
            json.put("requestBody", zipString)
        } catch (e: JSONException) {
            // If put fails, the error is only printed and the request still goes out with an empty
            // JSON object.
            e.printStackTrace()
        }
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        val ruleType = WorkCacheKeyUtils.randomInt()
        // A non-numeric id falls back to 0L for the signature, while the raw id string is still
        // sent in maps["id"]. For example, "abc" produces a key built from 0L.
        val cacheKey = WorkCacheKeyUtils.buildCacheKey(id.toLongOrNull() ?: 0L, "form", ruleType)
        val maps = hashMapOf<String, String>()
        maps["id"] = id
        // ruleType and the signature come from the same randomInt() result, so the two fields
        // always match.
        maps["ruleType"] = ruleType.toString()
        maps["signature"] = cacheKey
        val c = formService.saveFormPage(maps, requestBody)
        enqueue(c, callback)
    }

    fun getForm(id: String, callback: JsonCallback) {
        enqueue(commonService.getLpElement(id), callback)
    }

    fun createForm(fields: Map<String, String>, callback: JsonCallback) {
        enqueue(commonService.saveLpSettings(fields), callback)
    }

    fun queryForms(map: Map<String, String>, callback: JsonCallback) {
        enqueue(commonService.submitProductDeal(map), callback)
    }

    fun changeStatus(status: Int, type: String?, callback: JsonCallback?) {
        // The callback here may be null and is passed straight through.
        enqueue(commonService.verifyProductCallbackType(status, type), callback)
    }

}
