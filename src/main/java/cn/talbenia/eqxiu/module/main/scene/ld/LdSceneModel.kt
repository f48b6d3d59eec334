/*
 * Turns two API services into callback-style fetches. One requests media entries by an id string,
 * and the other requests one page of print works for a site by page number, page size and site id.
 * Each call is queued through enqueue2 with the caller's JsonCallback.
 */
package cn.talbenia.eqxiu.module.main.scene.ld

import app.api2.AdvertApi
import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback

class LdSceneModel : BaseModel() {

    private val ldSceneApi = ApiClient.getService(AppApiService::class.java)
    private val mediaApi = ApiClient.createIomService(AdvertApi::class.java)

    fun fetchMediaByIds(mediaIds: String, callback: JsonCallback) {
        enqueue2(mediaApi.findAdList(mediaIds), callback)
    }


    fun fetchLdPages(pageNo: Int, pageSize: Int, siteId: Int, callback: JsonCallback) {
        enqueue2(ldSceneApi.listMyPrints(pageNo, pageSize, siteId), callback)
    }


}
