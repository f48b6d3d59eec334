/*
 * Builds HTTP requests for the AI drawing screens and hands each Retrofit call, together with the
 * caller's JsonCallback, to BaseModel.enqueue. Responses are not inspected here; the presenters'
 * callbacks interpret them. Requests use one of three clients: a general AppApiService, an
 * AppApiService made by createAiService for the image-generation endpoints, and a PrintApi client
 * used for the signed upload of work data.
 */
package cn.talbenia.eqxiu.module.editor.aidraw

import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils
import app.api2.AppApiService
import app.api2.PrintApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.GzipHexEncoder
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class AiDrawRepository : BaseModel() {

    private val commonService = ApiClient.getService(AppApiService::class.java)
    /**
     * Same interface as commonService but built by createAiService, so its calls go through that
     * client's configuration.
     */
    private val aiDrawSerVice = ApiClient.createAiService(AppApiService::class.java)
    private val signedService = ApiClient.getService(PrintApi::class.java)

    fun createAiDrawTask(property: LightDesignWorkBenchBean.PropertyMapBean, title: String, worksType: String, appToolType: Int, callback: JsonCallback) {
        val json = JSONObject()
        // The size and type fields are copied from the property bean; the tool type is nested
        // separately under "propertyStr".
        json.put("type", property.type)
        json.put("width", property.width)
        json.put("height", property.height)
        json.put("unit", property.unit)
        json.put("title", title)
        val propertyStr = JSONObject()
        // appToolType is a non-null Int, so putOpt always writes it.
        propertyStr.putOpt("appToolType", appToolType)
        json.put("propertyStr", propertyStr)
        val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json.toString()
        )
        // An empty string goes in as the first argument and worksType as the second.
        enqueue(commonService.createPrint("", worksType, requestBody), callback)
    }

    fun getTextBenefitCount(callback: JsonCallback) {
        val call = aiDrawSerVice.getAiTextBenefitCount()
        enqueue(call, callback)
    }

    fun getProductControlList(callback: JsonCallback) {
        val call = commonService.productControlList
        enqueue(call, callback)
    }

    fun imageToImage(img: String, text: String, callback: JsonCallback) {
        val json = JSONObject()
        // A JSONException is only printed; the request is still built from whatever was put before
        // the failure.
        try {
            json.put("img", img)
            json.put("text", text)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json.toString()
        )
        val call = aiDrawSerVice.imageToImage(requestBody)
        enqueue(call, callback)
    }

    fun getImageToImageResult(taskId: Int, callback: JsonCallback) {
        val call = aiDrawSerVice.imageToImageResult(taskId)
        enqueue(call, callback)
    }

    fun queryDesignById(id: String, callback: JsonCallback) {
        // The id is forwarded as a string alongside the fixed value 13.
        val call = commonService.publishWorks(id, 13)
        enqueue(call, callback)
    }

    fun updateWorkSigned(workId: Long, dataStr: String, callback: JsonCallback) {
        // The raw data string is passed through GzipHexEncoder.compressToHex and sent under the
        // single key "requestBody".
        val xml = GzipHexEncoder.compressToHex(dataStr)
        val json = JSONObject()
        try {
            json.put("requestBody", xml)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json.toString()
        )
        // The same random value goes into both the signature and the ruleType parameter, so the
        // two stay paired; generating it separately for each would separate them.
        val randomInt = WorkCacheKeyUtils.randomInt()
        val signature = WorkCacheKeyUtils.buildCacheKey(workId, "print", randomInt)

        val params = HashMap<String, String>()
        // The work id appears both as the "id" parameter and as an input to the signature.
        params["id"] = workId.toString()
        params["ruleType"] = randomInt.toString()
        params["signature"] = signature
        val call = signedService.savePrintPage(params, requestBody)
        enqueue(call, callback)
    }

    fun textToImage(keyword: String, style: String, width: String, height: String, callback: JsonCallback) {
        // Width and height are passed as strings, unchanged.
        val call = aiDrawSerVice.textToImage(keyword, style, width, height)
        enqueue(call, callback)
    }

    fun getText2ImageResult(taskId: Int, callback: JsonCallback) {
        // Task ids here are Int, while the work ids in the methods above are Long.
        val call = aiDrawSerVice.textToImageResult(taskId)
        enqueue(call, callback)
    }
}
