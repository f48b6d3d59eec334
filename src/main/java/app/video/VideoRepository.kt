/*
 * Thin wrapper over AppApiService: each method builds one call and passes it with the callback to
 * the inherited enqueue. The wrapper names differ from the endpoints they call. For example,
 * loadCommunity issues addFavorite, and loadProductsByIds issues deleteFavorites.
 */
package app.video

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class VideoRepository : BaseModel() {

    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun loadCommunity(id: Long, callback: JsonCallback) {
        this.enqueue(commonService.addFavorite(id), callback)
    }

    fun loadWorkEcology(spaceId: Long, id: Long, channelId: Long,callback: JsonCallback?) {
        this.enqueue(commonService.logEcologyProduct(spaceId, id, channelId), callback)
    }

    fun loadProductsByIds(productIds: String, callback: JsonCallback) {
        this.enqueue(commonService.deleteFavorites(productIds), callback)
    }

    /**
     * Sends a fixed page size of 30 and a constant last argument. trackId!! throws
     * NullPointerException when trackId is null, before any request is queued.
     */
    fun loadTrackedPage(page: Int, trackId: Long?, callback: JsonCallback?) {
        this.enqueue(commonService.getChannelRecommendNew(page, 30, trackId!!, 42325L), callback)
    }

    fun loadDetail(id: Long, callback: JsonCallback) {
        this.enqueue(commonService.getMallProductDetail(id), callback)
    }

    fun loadSummary(id: Long, callback: JsonCallback) {
        this.enqueue(commonService.getVideoTemplateDetail(id), callback)
    }

    fun loadCallbackId(id: Long, typeStatus: Int, callback: JsonCallback) {
        this.enqueue(commonService.dealProductByVideoType(id, typeStatus), callback)
    }

    fun loadByType(id: Int, type: String, callback: JsonCallback) {
        this.enqueue(commonService.verifyProductCallbackType(id, type), callback)
    }
}
