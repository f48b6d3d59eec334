/*
 * Builds Retrofit calls for advert banners and library and mall listings, and hands each one to
 * enqueue2 with the caller's callback, so results arrive only through that callback. It holds two
 * services: bannerService, made by createIomService, serves the advert endpoint, and commonService
 * serves every other call. Paged listings here request a fixed size of 30.
 */
package app.library

import app.api2.AdvertApi
import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class BannerRepository : BaseModel() {
    private val commonService = ApiClient.getService(AppApiService::class.java)
    private val bannerService = ApiClient.createIomService(AdvertApi::class.java)

    fun loadOperateBanners(position: String?, callback: JsonCallback?) {
        // The second argument is a fixed literal passed through unchanged; position may be null
        // and is forwarded as is.
        val call = bannerService.findAdListForApp(position, "0236")
        enqueue2(call, callback)
    }

    fun loadPageList(type: Int, page: Int, callback: JsonCallback) {
        // The page size is hard-coded as 30 here and in the other paged calls, so changing it
        // means editing each call site.
        val call = commonService.listWenkuGroups(type, page, 30)
        enqueue2(call, callback)
    }

    fun loadPageListByType(seriesId: Int, type: Int, page: Int, callback: JsonCallback) {
        val call = commonService.listWenkuItems(seriesId, type, page, 30)
        enqueue2(call, callback)
    }

    fun loadFolderItems(folderId: String, callback: JsonCallback) {
        val call = commonService.getMallFolderDetail(folderId)
        enqueue2(call, callback)
    }

    fun loadTemplateList(type: Int, callback: JsonCallback) {
        val call = commonService.listMallFolderGroups(type, 30)
        enqueue2(call, callback)
    }

    fun loadGroupItems(groupId: String, page: Int, callback: JsonCallback) {
        val call = commonService.listMallFolders(groupId, page, 30)
        enqueue2(call, callback)
    }

    fun loadByStatus(status: String, callback: JsonCallback) {
        val call = commonService.listMatterDeliveries(status)
        enqueue2(call, callback)
    }

    fun loadById(id: String, callback: JsonCallback) {
        val call = commonService.getWpsPreview(id)
        enqueue2(call, callback)
    }
}
