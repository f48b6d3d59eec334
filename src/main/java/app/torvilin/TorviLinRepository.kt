/*
 * Gives presenters one method per red-packet, widget, style and account endpoint, built over three
 * Retrofit service interfaces. Most methods pass their arguments to a single service call and hand
 * that call and the caller's JsonCallback to enqueue2 from BaseModel. The three save methods first
 * build a JSON object from their parameters and send it as the request body. The only state is the
 * three services, which are obtained when the repository is created and shared by all calls.
 */
package app.torvilin

import app.api.RedpackApi
import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import shop.goods.EnterpriseService

class TorviLinRepository : BaseModel() {

    /**
     * The two API services come from ApiClient.getService, while the payment service comes from
     * createXiupayService. All three are fetched once per repository instance.
     */
    private val workService: RedpackApi = ApiClient.getService(RedpackApi::class.java)
    private val commonService: AppApiService = ApiClient.getService(AppApiService::class.java)
    private val payService: EnterpriseService = ApiClient.createXiupayService(EnterpriseService::class.java)

    // 删除挂件
    fun deleteWidget(activityId: Long, callbackLoad: JsonCallback) {
        enqueue2(commonService.deleteTorviLinWidget(activityId), callbackLoad)
    }

    fun getAccountBalance(callback: JsonCallback) {
        enqueue2(payService.accountBalance, callback)
    }

    /**
     * Page number and size go to the service unchecked, so the page numbering base is whatever the
     * server expects.
     */
    fun getTorviLinRecords(activityId: Int, pageNo: Int, pageSize: Int, callbackLoad: JsonCallback) {
        enqueue2(workService.listRedpackData(activityId, pageNo, pageSize), callbackLoad)
    }

    fun getH5TorviLinSummary(sceneId: String, callbackLoad: JsonCallback) {
        enqueue2(workService.h5TorviLinGetSummary(sceneId), callbackLoad)
    }

    fun getSceneTorviLinDetail(sceneId: Int, activityId: Int, callback: JsonCallback) {
        enqueue2(workService.getRedpackConfig(sceneId, activityId), callback)
    }

    fun getUserCount(callback: JsonCallback) {
        enqueue2(commonService.userInfoCount, callback)
    }

    fun getTorviLinDetailList(configId: Int, pageNo: Int, pageSize: Int, callback: JsonCallback) {
        enqueue2(workService.listLpRedpackData(configId, pageNo, pageSize), callback)
    }

    fun getTorviLinConfigSummary(configId: Int, callback: JsonCallback) {
        enqueue2(workService.torviLinGetSummary(configId), callback)

    }

    fun getTorviLinConfigDetail(id: Int, callback: JsonCallback) {
        enqueue2(workService.torviLinSetDetail(id), callback)
    }

    fun saveH5RedPacket(
        undulateType: Int,
        redpackageAmount: Int,
        redpackageNum: Int,
        probability: Int,
        undulateLevel: Int?,
        startTime: Long,
        endTime: Long,
        drawRule: Int,
        drawDay: Int?,
        drawTotal: Int?,
        redpackageType: Int,
        sceneId: Int,
        activityName: String,
        callback: JsonCallback
    ) {
        // Key names must match the server's field names. Kotlin sends the nullable values through
        // put(String, Any?), and org.json drops a key whose value is null. So a null
        // undulateLevel, drawDay or drawTotal leaves that field out of the body.
        val jsonObject = JSONObject().apply {
            put("undulateType", undulateType)
            put("redpackageAmount", redpackageAmount)
            put("redpackageNum", redpackageNum)
            put("probability", probability)
            put("undulateLevel", undulateLevel)
            put("startTime", startTime)
            put("endTime", endTime)
            put("drawRule", drawRule)
            put("drawDay", drawDay)
            put("drawTotal", drawTotal)
            put("redpackageType", redpackageType)
            put("sceneId", sceneId)
            put("activityName", activityName)
        }

        // The serialized JSON becomes the raw request body with a UTF-8 JSON media type, so the
        // server receives one JSON document rather than form fields.
        var body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        enqueue2(workService.setH5RedPacketSave(body), callback)
    }

    fun saveRedPacket(
        redPackageType: Int,
        count: Int,
        money: Int,
        timeLine: Long,
        condition: Int,
        dayCount: Int?,
        total: Int?,
        allowNumber: Int?,
        priceLimit: String,
        probability: Int?,
        id: Int,
        sceneType: Int,
        callback: JsonCallback
    ) {
        // These keys differ from the parameter names; for example timeLine is sent as deadLineTime
        // and condition as countLimitIsOpen. A null dayCount, total, allowNumber or probability is
        // omitted from the body.
        val jsonObject = JSONObject().apply {
            put("type", redPackageType)
            put("totalAmount", count)
            put("totalCount", money)
            put("deadLineTime", timeLine)
            put("countLimitIsOpen", condition)
            put("countDayLimit", dayCount)
            put("countTotalLimit", total)
            put("participants", allowNumber)
            put("priceLimit", priceLimit)
            put("probability", probability)
            put("sceneId", id)
            put("sceneType", sceneType)
        }

        var body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        enqueue2(workService.setRedPacketSave(body), callback)
    }

    fun saveTorviLinStyle(
        id: Int,
        sceneId: Int,
        animationType: Int,
        redpackageStyleType: Int,
        congratulations: String,
        styleType: Int,
        callbackLoad: JsonCallback
    ) {
        val jsonObject = JSONObject()
        // An id of -1 means no id is sent. For example saveTorviLinStyle(-1, 9, …) produces a body
        // with sceneId 9 and no id key.
        if (id != -1) {
            jsonObject.put("id", id)
        }
        jsonObject.apply {
            put("sceneId", sceneId)
            put("animationType", animationType)
            put("redpackageStyleType", redpackageStyleType)
            put("congratulations", congratulations)
            put("styleType", styleType)
        }

        var body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        // Unlike the other methods, this one calls enqueue on the Retrofit call itself instead of
        // passing the call to enqueue2.
        workService.setRedpackStyle(body).enqueue(callbackLoad)
    }

    fun getCommonConfig(callback: JsonCallback) {
        enqueue2(commonService.getRedpackStyle(5), callback)
    }

    fun getTorviLinList(id: Int, page: Int, cb: JsonCallback) {
        enqueue2(workService.getRedpackStyleByType(id, page), cb)
    }


    /**
     * The map goes to saveLpSettings unchanged; no keys are added, removed or checked here.
     */
    fun queryCommon(fields: Map<String, String>, cb: JsonCallback) {
        enqueue2(commonService.saveLpSettings(fields), cb)
    }

}
