/*
 * Builds day-sign requests and hands each Retrofit call, with the caller's JsonCallback, to
 * executeRequest from BaseModel. postSign and putSign put their fields into a JSON object and send
 * it as a UTF-8 JSON body, while the other calls pass an id or nothing. Subscribe, update, remove
 * and detail go through signApi, and querySignById goes through cardApi.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.sign

import app.api2.AppApiService
import app.api2.PrintApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 日签Model
 */
class DaySignModel : BaseModel() {

    private val signApi = ApiClient.getService(AppApiService::class.java)

    /**
     * Used only by querySignById; every other call here goes through signApi.
     */
    private val cardApi = ApiClient.getService(PrintApi::class.java)

    /**
     * 订阅日签
     */
    fun postSign(title: String, address: String, phone: String, pushTime: String, logo: String, qrCode: String, callback: JsonCallback) {
        val jsonObject = JSONObject()
        jsonObject.put("title", title)
        jsonObject.put("address", address)
        jsonObject.put("pushTime", pushTime)
        jsonObject.put("phone", phone)
        jsonObject.put("logo", logo)
        jsonObject.put("qrCode", qrCode)
        // Same body as putSign except that there is no id field.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        executeRequest(signApi.subscribeDaySign(requestBody), callback)
    }

    /**
     * 修改日签
     */
    fun putSign(id: Int, title: String, address: String, phone: String, pushTime: String, logo: String, qrCode: String, callback: JsonCallback) {
        val jsonObject = JSONObject()
        // The id names the subscription to change; the remaining fields match postSign.
        jsonObject.put("id", id)
        jsonObject.put("title", title)
        jsonObject.put("address", address)
        jsonObject.put("pushTime", pushTime)
        jsonObject.put("phone", phone)
        jsonObject.put("logo", logo)
        jsonObject.put("qrCode", qrCode)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        executeRequest(signApi.updateDaySign(requestBody), callback)
    }

    /**
     * 删除日签
     */
    fun deleteSign(id: Int, callback: JsonCallback) {
        executeRequest(signApi.removeDaySignSubscribe(id), callback)
    }

    /**
     * 通过id获取签名接口
     */
    fun querySignById(id: Long, callback: JsonCallback) {
        // Takes a Long id, unlike the Int ids used for update and remove.
        executeRequest(cardApi.getRandomPrint(id), callback)
    }

    /**
     * 获取签名信息
     */
    fun getSignInfo(callback: JsonCallback) {
        executeRequest(signApi.getDaySignDetail(), callback)
    }

}
