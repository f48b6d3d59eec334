/*
 * Wraps the network calls for printing and downloading a work. Each method builds a call on one of
 * two services and passes it, with the caller's JsonCallback, to the inherited enqueue2, so
 * results arrive only through that callback. Only the submit path prepares data itself: it
 * gzip-hex-compresses the page data into a JSON body and adds an id, a random ruleType and a
 * signature derived from both.
 */
package cn.talbenia.eqxiu.lib.common.buy.ld.download

import app.api2.AppApiService
import app.api2.PrintApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.GzipHexEncoder
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 下载服务网络请求类
 */
class LdDownloadApi : BaseModel() {

    /**
     * Serves the submit, print-record and download-record calls, while workService serves the
     * download-URL and work-file calls.
     */
    private val downloadService = ApiClient.getService(PrintApi::class.java)
    private val workService = ApiClient.getService(AppApiService::class.java)

    /**
     * 获取下载地址
     */
    fun getDownloadUrl(workId: Long, callback: JsonCallback) {
        val call = workService.getCheckStatus(workId.toString(), 13)
        enqueue2(call, callback)
    }

    /**
     * 提交下载服务
     */

    fun submitDownloadRequest(workId: Long, dataStr: String, callback: JsonCallback) {
        val dataStrCompressed =
            GzipHexEncoder.compressToHex(dataStr)
        // The compressed hex text becomes the single requestBody field of a JSON object, which is
        // sent as the UTF-8 JSON request body.
        val dataStrHexEncodeSecret = JSONObject()
        try {
            dataStrHexEncodeSecret.put("requestBody", dataStrCompressed)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val dataStrBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), dataStrHexEncodeSecret.toString()
        )

        // One random ruleType is drawn per submission and used both to build the signature and as
        // its own map value, so the two values sent always match.
        val ruleType = WorkCacheKeyUtils.randomInt()
        val signature = WorkCacheKeyUtils.buildCacheKey(
            workId, "print",
            ruleType
        )

        val map = HashMap<String, String>()
        map["id"] = workId.toString()
        map["ruleType"] = ruleType.toString()
        map["signature"] = signature


        val call = downloadService.savePrintPage(map, dataStrBody)
        enqueue2(call, callback)
    }

    /**
     * 获取作品文件
     */
    fun getWorkFiles(id: Long, callback: JsonCallback) {
        val call = workService.getPrintPureCover(id)
        enqueue2(call, callback)
    }

    /**
     * 获取打印记录
     */
    fun getPrintRecord(id: Long, callback: JsonCallback) {
        val call = downloadService.isCoverMarked(id)
        enqueue2(call, callback)
    }

    /**
     * 获取下载记录
     */
    fun getDownloadRecord(id: Long, callback: JsonCallback) {
        val call = downloadService.getElement(id)
        enqueue2(call, callback)
    }
}
