/*
 * Wraps two API services built from ApiClient: one fetches a work and the dynamic effect records,
 * the other saves a self video. fetchWorkById and uploadSelfVideoInfo hand their calls to the
 * inherited executeRequest. fetchEffectList and fetchEffectById enqueue their calls straight onto
 * the given callback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.dynamiceffect

import app.api2.AppApiService
import app.api2.VideoApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import okhttp3.MediaType
import okhttp3.RequestBody

class DynamicEffectModel : BaseModel() {
    private val effectApi: AppApiService = ApiClient.getService(AppApiService::class.java)

    private val uploadApi: VideoApi = ApiClient.getService(VideoApi::class.java)

    fun fetchWorkById(id: String, callback: JsonCallback) {
        // Only id varies between calls; the 3 and false arguments are fixed here.
        executeRequest(effectApi.publishWorksWithRender(id, 3, false), callback)
    }

    fun uploadSelfVideoInfo(selfVideoInfo: SelfVideoInfo, worksType: String, callback: JsonCallback) {
        val jsonInfo = JsonUtils.toJson(selfVideoInfo)
        // The whole SelfVideoInfo goes out as the JSON request body.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInfo)
        // templateId is read from the same object that was serialized, and "211" is passed as a
        // fixed argument.
        executeRequest(uploadApi.saveAsSelfie(body, selfVideoInfo.templateId, worksType, "211"), callback)
    }

    fun fetchEffectList(callback: JsonCallback) {
        // Enqueued directly rather than through executeRequest, unlike the two methods above.
        effectApi.listPicDynamic().enqueue(callback)
    }

    fun fetchEffectById(id: Int, callback: JsonCallback) {
        effectApi.getPicDynamicRecord(id).enqueue(callback)
    }
}
