/*
 * Sends template and video detail requests through ApiClient services, passing each call and its
 * JsonCallback to the inherited enqueue2. queryById and queryByKey use the video API, and
 * queryResourceById uses the app API.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import app.api2.AppApiService
import app.api2.VideoApi
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback

class MaterialRequester : BaseModel() {
    private val materialService = ApiClient.getService(VideoApi::class.java)
    private val resourceService = ApiClient.getService(AppApiService::class.java)

    fun queryById(productId: Long, jsonCallback: JsonCallback) {
        enqueue2(materialService.getAeTemplateDetail(productId), jsonCallback)
    }

    fun queryResourceById(productId: Long, jsonCallback: JsonCallback) {
        enqueue2(resourceService.getVideoTemplateDetail(productId), jsonCallback)
    }

    fun queryByKey(key: Long, jsonCallback: JsonCallback) {
        enqueue2(materialService.getVideoDetail(key), jsonCallback)
    }
}
