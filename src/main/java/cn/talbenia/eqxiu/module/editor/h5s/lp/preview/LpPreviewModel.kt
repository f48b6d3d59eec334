/*
 * Sends the LP preview screen's network requests: two service interfaces are fetched from
 * ApiClient once in init, and each method builds one call and passes it with the caller's
 * JsonCallback to the inherited enqueue. savePageList is the only method that reshapes its input.
 * It gzip-compresses and hex-encodes the page JSON, wraps it in a JSON body, and adds signed query
 * parameters. The other methods forward their arguments with a few fixed values.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.preview

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import app.page.PageApi
import app.util.GzipHexEncoder

import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class LpPreviewModel : BaseModel() {
    private val lpService: PageApi
    private val commonService: AppApiService

    /**
     * Both services are resolved once per model instance, so every request method on this model
     * reuses the same two service objects.
     */
    init {
        lpService = ApiClient.getService(PageApi::class.java)
        commonService = ApiClient.getService(AppApiService::class.java)
    }

    fun loadStyleList(page: Int, pageSize: Int, callback: JsonCallback) {
        // Only page and pageSize come from the caller; the category id, product type, search code
        // and the remaining literal arguments are the same on every style-list request.
        val call = commonService.listAppProducts(
            SampleCategoryIds.FIRST_LEVEL_LP_OLD.categoryId, page, pageSize,
            EnumProductTypeCode.LP.getProductType(), EnumSearchCode.LP_STYLE_LIST.getSearchCode(), 1, 0, "0a", "", "", ""
        )
        enqueue(call, callback)
    }

    /**
     * 编辑页页面资料
     */
    fun loadWorksDetail(sceneId: String?, type: String, callback: JsonCallback?) {
        // The third argument to getWorksDetail is always false from this model.
        val call = commonService.getWorksDetail(sceneId, type, false)
        enqueue(call, callback)
    }

    fun publishWork(id: String, callback: JsonCallback?) {
        // Every publish request passes the literal 2 as the second argument.
        val call = commonService.publishWorks(id, 2)
        enqueue(call, callback)
    }

    fun savePageList(id: String, pageListStr: String, callback: JsonCallback) {
        var pageListStr = pageListStr
        // The page list is compressed and hex-encoded, then sent as the single "requestBody" field
        // of a JSON object; if put fails, the error is only printed and the body is sent without
        // that field.
        val hexStr = GzipHexEncoder.compressToHex(pageListStr)
        val `object` = JSONObject()
        try {
            `object`.put("requestBody", hexStr)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        pageListStr = `object`.toString()
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pageListStr)
        // A new random ruleType is drawn on every save and fed into the signature; both values are
        // sent together, so the signature always matches the ruleType beside it.
        val ruleType = WorkCacheKeyUtils.randomInt()
        // A non-numeric id such as "abc" gives null here, so the signature is built from 0 while
        // the raw string "abc" is still sent as the id parameter.
        val sceneId = id.toLongOrNull()
        val signature = WorkCacheKeyUtils.buildCacheKey(sceneId ?: 0L, "lp", ruleType)
        val params = HashMap<String, String>()
        params.put("id", id)
        params.put("ruleType", ruleType.toString())
        params.put("signature", signature)
        enqueue(lpService.savePage(params, body), callback)
    }

    fun loadLpTemplate(lpId: Int, callback: JsonCallback) {
        enqueue(lpService.getElementTemplate(lpId), callback)
    }

    fun loadWorksPreview(id: String, type: String, callback: JsonCallback) {
        val call = commonService.getTemporaryLink(id, type)
        enqueue(call, callback)
    }

    fun updateWorks(fields: HashMap<String, String>, callback: JsonCallback) {
        val call = commonService.saveH5LpSettings(fields)
        enqueue(call, callback)
    }
}
