/*
 * Builds Retrofit calls on two AppApiService instances and queues them with the caller's
 * JsonCallback. Most methods pass straight through to enqueue2; requestPageList assembles a query
 * map, saveFontMap assembles a JSON body, and requestJsonPost enqueues on the call itself rather
 * than through enqueue2.
 */
package app.font

import android.text.TextUtils
import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class MediaRepository : BaseModel() {

    /**
     * Service from createH5sService, used here for video creation, the video path lookup and
     * saving the font map.
     */
    private val apiService = ApiClient.createH5sService(AppApiService::class.java)
    /**
     * Service from getService, used by every other request in this class.
     */
    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun requestVideo(bgAudioId: String, bgAudioUrl: String, code: String, createUser: String,
                     isLandscape: String, isWatermark: String, videoType: Int, publishTime: String, url: String, callback: JsonCallback) {
        val call = apiService
                .createVideo(bgAudioId, bgAudioUrl, code, createUser, isLandscape, isWatermark, videoType, publishTime, url)
        enqueue2(call, callback)
    }

    /**
     * pageSize is fixed at 30 and pageNo is sent as text; a groupId of "0" is left out, so groupId
     * "0" on page 2 sends only device, pageNo "2", pageSize and user.
     */
    fun requestPageList(plateForm: String, pageNo: Int, userId: String, groupId: String,
                        callback: JsonCallback) {
        val params = HashMap<String, String>()
        params["device"] = plateForm
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = "30"
        params["user"] = userId
        if ("0" != groupId) {
            params["groupId"] = groupId
        }
        val call = commonService.listMyScenes(params)
        enqueue2(call, callback)
    }

    fun requestScenePageList(id: Long, callback: JsonCallback) {
        val call = commonService.getScenePageList(id)
        enqueue2(call, callback)
    }

    fun requestSimilarFonts(fontsStr: String, callback: JsonCallback) {
        val call = commonService.similarFontList(fontsStr)
        enqueue2(call, callback)
    }

    fun requestVideoPublish(
            code: String,
            publishTime: String,
            videoName: String,
            callback: JsonCallback
    ) {
        enqueue2(apiService.getVideoPath(code, publishTime, videoName), callback)
    }

    fun requestPublishWork(workId: String?, callback: JsonCallback?) {
        val call = commonService.publishWorks(workId, 1)
        enqueue2(call, callback)
    }

    /**
     * Body shape is {"sceneId", "productType": 1, "fontMap": {original: replacement}}; entries
     * with an empty font_family are skipped, a repeated font_family keeps the last replacement,
     * and a null replacement leaves that key out because JSONObject.put with null removes it.
     */
    fun saveFontMap(sceneId: Long, data: ArrayList<FontReplaceDomain>, callback: JsonCallback) {
        val json = JSONObject()
        try {
            json.put("sceneId", sceneId)
            json.put("productType", 1)
            val fontMap = JSONObject()
            data.forEach {
                if (!TextUtils.isEmpty(it.font_family)) {
                    fontMap.put(it.font_family!!, it.replace_product?.font_family)
                }
            }
            json.put("fontMap", fontMap)
        } catch (e: JSONException) {
            // A JSONException is only printed; the request is still sent with whatever fields were
            // put before it.
            e.printStackTrace()
        }
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, json.toString())
        enqueue2(apiService.saveReplaceFontProduct(body), callback)
    }

    fun requestJsonPost(json: String?, callback: JsonCallback?) {
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, json)
        commonService.saveSceneSettings(body).enqueue(callback)
    }

    fun requestLink(id: Long, type: String, url: String, callback: JsonCallback) {
        val call = commonService.createShortLink(id, type, url)
        enqueue2(call, callback)
    }

    fun requestScene(sceneId: String?, callback: JsonCallback?) {
        enqueue2(commonService.convertH5ToLp(sceneId), callback)
    }
}
