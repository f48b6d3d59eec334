/*
 * Gets the AppApiService once per instance through ApiClient and queues both collect requests with
 * BaseModel.enqueue, passing the caller's callback on.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.piccollect

import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback

class CollectedPhotoModel : BaseModel() {
    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun loadCollectedPhotos(type: Int, pageNo: Int, pageSize: Int, callback: JsonCallback?) {
        enqueue(commonService.listMaterialCollects(type, pageNo, pageSize), callback)
    }

    fun cancelCollect(id: String, callback: JsonCallback?) {
        enqueue(commonService.cancelMaterialCollect(id), callback)
    }
}
