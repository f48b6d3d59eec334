/*
 * Sends picture requests through the shared AppApiService and hands each call to BaseModel's
 * enqueue2 with the caller's JsonCallback, so results reach the caller only through that callback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.background

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode

class BackgroundPhotoModel : BaseModel() {
    private val commonService: AppApiService = ApiClient.getService(AppApiService::class.java)

    /**
     * 获取背景图片
     */
    fun loadPictures(id: Long, callback: JsonCallback) {
        // Asks for page 1 with 20 items of picture products for the given id; the other literals
        // are fixed filter arguments passed unchanged.
        val call = commonService.listFilteredProducts(id, 1, 20, EnumProductTypeCode.PICTURE.productType, EnumSearchCode.PICTURE.searchCode, 5, "3", 0)
        enqueue2(call, callback)
    }

    /**
     * 判断资源是否付费
     */
    fun verifyProduct(id: String, callback: JsonCallback) {
        enqueue2(commonService.verifyMallProduct(id, 0, 0), callback)
    }

}
