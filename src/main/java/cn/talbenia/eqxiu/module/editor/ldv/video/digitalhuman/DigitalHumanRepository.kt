/*
 * Wraps the video API calls for digital human instances. Every method except getInstancePage
 * enqueues an asynchronous request whose JSON result goes to the given callback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman

import app.api2.VideoApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanInstance
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Response

class DigitalHumanRepository : BaseModel() {
    private val service = ApiClient.getService(VideoApi::class.java)

    fun saveInstance(dhi: DigitalHumanInstance, callback: JsonCallback) {
        val jsonRequest = JsonUtils.toJson(dhi)
        // The instance is serialized to JSON and sent as a UTF-8 JSON request body.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest)
        enqueue(service.generateVirtualMan(body), callback)
    }

    fun getInstanceById(id: Long, callback: JsonCallback) {
        // The id is sent as its decimal string form.
        enqueue(service.getVirtualManDetail(id.toString()), callback)
    }

    fun getInstanceList(callback: JsonCallback) {
        enqueue(service.getVirtualManBenefit(), callback)
    }

    fun getInstancePage(page: Int): Response<JSONObject> {
        // Runs synchronously with execute and returns the raw Response, so HTTP errors come back
        // in the Response rather than through a callback.
        return service.listVirtualMen(page, 1, 999).execute()
    }

    fun queryTaskState(taskId: String, callback: JsonCallback) {
        enqueue(service.getVirtualManProgress(taskId), callback)
    }
}
