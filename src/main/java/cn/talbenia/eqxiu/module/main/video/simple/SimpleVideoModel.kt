/*
 * Wraps the product, favourite and video-template endpoints for the simple video screens. Each
 * method builds one call from either the VideoApi or the AppApiService instance, both obtained
 * once when the model is created. It then passes that call, with the caller's callback, to
 * executeRequest from BaseModel, so results reach the caller only through that callback.
 */
package cn.talbenia.eqxiu.module.main.video.simple

import app.api2.AppApiService
import app.api2.VideoApi
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback

class SimpleVideoModel : BaseModel() {
    private val videoApi = ApiClient.getService(VideoApi::class.java)
    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun addFavorite(productId: Long, callback: JsonCallback) {
        val addFavoriteCall = commonService.addFavorite(productId)
        executeRequest(addFavoriteCall, callback)
    }

    fun checkFavorite(productId: Long, callback: JsonCallback) {
        val call = commonService.checkFavorite(productId)
        executeRequest(call, callback)
    }

    /**
     * The callback is nullable here, unlike in the other methods, so the log request can be sent
     * without handling its result.
     */
    fun logEcologyProduct(productId: Long, ecologyId: Long, workId: Long, callback: JsonCallback?) {
        val call = commonService.logEcologyProduct(productId, ecologyId, workId)
        executeRequest(call, callback)
    }

    /**
     * Product ids arrive as one string and are passed on unchanged.
     */
    fun deleteFavorites(productIds: String, callback: JsonCallback) {
        val call = commonService.deleteFavorites(productIds)
        executeRequest(call, callback)
    }

    fun dealProductByVideoType(productId: Long, videoType: Int, callback: JsonCallback) {
        val call = commonService.dealProductByVideoType(productId, videoType)
        executeRequest(call, callback)
    }

    fun verifyProductCallbackType(cssVersion: Int, type: String, callback: JsonCallback) {
        val call = commonService.verifyProductCallbackType(cssVersion, type)
        executeRequest(call, callback)
    }

    fun deleteById(id: String, callback: JsonCallback) {
        val call = commonService.getRenderStatus(id)
        executeRequest(call, callback)
    }

    fun getCheckErrorMsg(id: String, source: Int, callback: JsonCallback) {
        val call = commonService.getCheckErrorMsg(id, source)
        executeRequest(call, callback)
    }

    /**
     * The AE template detail and video detail calls go to VideoApi; every other method uses
     * AppApiService.
     */
    fun getAeTemplateDetail(id: Long, callback: JsonCallback) {
        val call = videoApi.getAeTemplateDetail(id)
        executeRequest(call, callback)
    }

    fun getVideoTemplateDetail(id: Long, callback: JsonCallback) {
        val call = commonService.getVideoTemplateDetail(id)
        executeRequest(call, callback)
    }

    fun getVideoDetail(id: Long, callback: JsonCallback) {
        val call = videoApi.getVideoDetail(id)
        executeRequest(call, callback)
    }
}
