/*
 * Turns presenter requests into AppApiService calls and enqueues them through BaseModel.enqueue,
 * passing the presenter's callback along unchanged.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.pdf

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class PdfWorkRepository : BaseModel() {

    private val commonService = ApiClient.getService(AppApiService::class.java)

    /**
     * The page size of 30 is what the activity compares against to detect the last page.
     */
    fun fetchWorks(plateForm: String, pageNo: Int, userId: String, groupId: String, jsonCallback: JsonCallback) {
        val params = HashMap<String, String>()
        params["device"] = plateForm
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = "30"
        params["user"] = userId
        // "0" means no group filter, so the parameter is omitted.
        if (groupId != "0") {
            params["groupId"] = groupId
        }
        enqueue(commonService.listMyScenes(params), jsonCallback)

    }

    /**
     * Calls the same endpoint as fetchScenePageList; the only difference is that this one accepts
     * a null callback.
     */
    fun fetchScenePages(sceneId: Long, jsonCallback: JsonCallback?) {
        enqueue(commonService.listScenePages(sceneId), jsonCallback)
    }

    fun fetchScenePageList(sceneId: Long, jsonCallback: JsonCallback) {
        enqueue(commonService.listScenePages(sceneId), jsonCallback)
    }

    /**
     * fontsStr is the comma-joined font list built in loadFontFamilies.
     */
    fun fetchSimilarFonts(fontsStr: String, jsonCallback: JsonCallback) {
        enqueue(commonService.getResembleFonts(fontsStr), jsonCallback)
    }
}
