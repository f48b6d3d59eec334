/*
 * Model that sends the scene list and scene status requests through a RedpackApi service created
 * once in init. It hands each Call to enqueue2 together with the caller's callback.
 */
package app.work2

import app.api.RedpackApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class SceneModel : BaseModel() {

    private val sceneApi: RedpackApi

    init {
        sceneApi = ApiClient.getService(RedpackApi::class.java)
    }

    fun fetchScenes(source: Int, currentPage: Int, businessFrom: Int, jsonCallback: JsonCallback) {
        val call = sceneApi.listRecycled(source, currentPage, businessFrom)
        enqueue2(call, jsonCallback)
    }

    fun updateSceneStatus(sceneId: String?, status: Int, jsonCallback: JsonCallback) {
        // A null sceneId sends nothing, so the callback is never invoked.
        sceneId?.let {
            val call = sceneApi.revokeRecycle(it, status)
            enqueue2(call, jsonCallback)
        }
    }
}
