/*
 * Data source for the editor presenter. It takes two API services from ApiClient and wraps each
 * request in a call that enqueue2 from BaseModel runs with the caller's JsonCallback. Most methods
 * only pass their arguments through. requestPrint is the exception: it compresses the payload and
 * signs the request in its headers.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import app.api2.AppApiService
import app.api2.PrintApi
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

open class LdEditorRemote : BaseModel() {
    private val workService = ApiClient.getService(PrintApi::class.java)
    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun examineUnsubmitted(id: String, callback: JsonCallback) {
        val call = commonService.examineWorksWithWords(id, 13, 0)
        enqueue2(call, callback)
    }

    fun loadFonts(id: Long, callback: JsonCallback) {
        val call = commonService.listFilteredProducts(
            id, 1, 40,
            EnumProductTypeCode.FONT.productType,
            EnumSearchCode.FONT.searchCode,
            1, "3", 0
        )
        enqueue2(call, callback)
    }

    fun queryDetail(id: String, callback: JsonCallback) {
        val call = commonService.publishWorks(id, 13)
        enqueue2(call, callback)
    }

    fun requestPrint(id: Long, dataStr: String, callback: JsonCallback) {
        // The page data is gzip-compressed and hex-encoded, then sent as the single "requestBody"
        // field of a JSON object.
        val compressedHex = GzipHexEncoder.compressToHex(dataStr)
        val requestJson = JSONObject()
        try {
            requestJson.put("requestBody", compressedHex)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, requestJson.toString())
        // The same random ruleType goes into both the signature and the "ruleType" header, so the
        // two must come from this one value.
        val ruleType = WorkCacheKeyUtils.randomInt()
        val signature = WorkCacheKeyUtils.buildCacheKey(id, "print", ruleType)
        val headerMap = hashMapOf("id" to id.toString(), "ruleType" to ruleType.toString(), "signature" to signature)
        enqueue2(workService.savePrintPage(headerMap, body), callback)
    }

    fun loadWork(id: Long, callback: JsonCallback) {
        enqueue2(workService.getElement(id), callback)
    }

    fun loadWorkVersion(workId: Long, versionId: Long, callback: JsonCallback) {
        enqueue2(workService.saveTemplate(workId, versionId), callback)
    }
}
