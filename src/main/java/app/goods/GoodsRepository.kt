/*
 * Wraps AppApiService calls for goods, benefit, scene page and video download requests. One
 * service instance from ApiClient serves for the repository's lifetime. Each method builds its
 * call and passes it, with the caller's callback, to enqueue2, except postRequest, which calls
 * enqueue on the setLoadingLogo call directly.
 */
package app.goods

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class GoodsRepository : BaseModel() {
    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun getBenefitGoodsList(type: IntArray?, callback: JsonCallback?) {
        val call = commonService.getBenefitGoodsList(type)
        enqueue2(call, callback)
    }

    fun addVideoDownloadRecord(videoId: String?, url: String?, videoQuality: String?, callback: JsonCallback?) {
        enqueue2(commonService.addVideoDownloadRecord(videoId, url, videoQuality), callback)
    }

    fun getScenePageList(sceneId: Long, callback: JsonCallback?) {
        val call = commonService.getScenePageList(sceneId)
        enqueue2(call, callback)
    }

    fun postRequest(url: String?, type: Int, width: String?, height: String?, callback: JsonCallback?) {
        commonService.setLoadingLogo(url, type, width, height).enqueue(callback)
    }

    fun checkBenefit(id: String?, callback: JsonCallback?) {
        enqueue2(commonService.checkMemberBenefit(id), callback)
    }

    /**
     * getGoodsDetail and getRecordDetail take the same kind of id but request getLpElement and
     * getH5LpElement respectively.
     */
    fun getGoodsDetail(id: String, callback: JsonCallback) {
        enqueue2(commonService.getLpElement(id), callback)
    }

    fun getRecordDetail(id: String, callback: JsonCallback) {
        enqueue2(commonService.getH5LpElement(id), callback)
    }
}
