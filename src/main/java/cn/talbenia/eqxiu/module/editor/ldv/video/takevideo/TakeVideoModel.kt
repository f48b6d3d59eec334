/*
 * Builds the network requests for the take-video screens and hands each call, with its callback,
 * to BaseModel.enqueue. Template listing sends fixed filters for the first page of 60 items, and
 * fetching a work goes through the render-publish endpoint. Uploading sends the SelfVideoInfo as a
 * JSON body, and deleting passes only the work id.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo

import app.api2.AppApiService
import app.api2.VideoApi
import app.net.ApiClient
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import okhttp3.MediaType
import okhttp3.RequestBody

class TakeVideoModel : BaseModel() {

    fun fetchTemplateList(callback: JsonCallback) {
        val params = LinkedHashMap<String, String>()
        params["type"] = "1"
        params["templateType"] = "5"
        params["sort"] = "4"
        params["pageNo"] = "1"
        params["pageSize"] = "60"
        enqueue(templateApi.listVideoTemplates(params), callback)
    }

    fun fetchWork(id: String, callback: JsonCallback) {
        enqueue(templateApi.publishWorksWithRender(id, 3, false), callback)
    }

    fun uploadVideoWork(selfVideoInfo: SelfVideoInfo, worksType: String, callback: JsonCallback) {
        val jsonString = JsonUtils.toJson(selfVideoInfo)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        // The whole SelfVideoInfo is serialized as the JSON request body, while its templateId is
        // also passed as a separate argument.
        val body = RequestBody.create(mediaType, jsonString)

        enqueue(videoWorkApi.saveAsSelfie(body, selfVideoInfo.templateId, worksType, "210"), callback)
    }

    fun deleteWork(workId: Long, callback: LoadingJsonCallback) {
        enqueue(videoWorkApi.deleteVideo(workId), callback)
    }

    /**
     * Both services are created when the model is constructed, before any fetch method can use
     * them.
     */
    private val videoWorkApi = ApiClient.getService(VideoApi::class.java)
    private val templateApi = ApiClient.getService(AppApiService::class.java)
}
