/*
 * Builds the HTTP requests for the batch-watermark presenter and enqueues them with enqueue2,
 * passing on the caller's JsonCallback unchanged. Two Retrofit services come from ApiClient, one
 * for print endpoints and one for work and weather endpoints. createWork sends a JSON description
 * of the work. printWork gzip-compresses the page data to hex and adds a signature built from the
 * design id and a random rule.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import app.api2.AppApiService
import app.api2.PrintApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.GzipHexEncoder
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class BatchWatermarkRepository : BaseModel() {
    private val printApi = ApiClient.getService(PrintApi::class.java)
    private val workApi = ApiClient.getService(AppApiService::class.java)

    fun createWork(
        property: LightDesignWorkBenchBean.PropertyMapBean, title: String, worksType: String,
        appToolType: Int, callback: JsonCallback
    ) {
        // The body carries the property fields plus title, for example
        // {"type":..,"width":..,"title":..,"propertyStr":{"appToolType":3}}; propertyStr is put as
        // a JSONObject, so it serializes as a nested object rather than a string.
        val propertyJson = JSONObject()
        propertyJson.put("type", property.type)
        propertyJson.put("width", property.width)
        propertyJson.put("height", property.height)
        propertyJson.put("unit", property.unit)
        propertyJson.put("sourceId", property.sourceId)
        propertyJson.put("title", title)

        val exJson = JSONObject()
        exJson.put("appToolType", appToolType)

        propertyJson.put("propertyStr", exJson)

        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), propertyJson.toString())
        enqueue2(workApi.createPrint("", worksType, requestBody), callback)
    }

    fun getWork(
        id: String, callback: JsonCallback
    ) {
        enqueue2(workApi.publishWorks(id, 13), callback)
    }

    fun printWork(designId: Long, dataStr: String, callback: JsonCallback) {
        // The whole payload is sent as one hex string of gzip data wrapped as {"requestBody":hex}.
        val bodyString = GzipHexEncoder.compressToHex(dataStr)

        val requestBody = JSONObject()
        try {
            requestBody.put("requestBody", bodyString)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            requestBody.toString()
        )
        // The same random rule feeds buildCacheKey and is sent as ruleType, so both parameters
        // must come from this single randomInt call to stay consistent with the signature.
        val signatureRule = WorkCacheKeyUtils.randomInt()
        val requestSignature = WorkCacheKeyUtils.buildCacheKey(
            designId,
            "print",
            signatureRule
        )
        val param = HashMap<String, String>()
        param["id"] = designId.toString()
        param["ruleType"] = signatureRule.toString()
        param["signature"] = requestSignature
        enqueue2(printApi.savePrintPage(param, body), callback)
    }

    fun fetchTemperature(
        country: String, province: String, leader: String, city: String,
        callback: JsonCallback
    ) {
        enqueue2(workApi.getWeather(country, province, leader, city), callback)
    }
}
