/*
 * Wraps the network calls for the picture gallery: a filtered product listing and a category
 * lookup. Both hand their Retrofit call to BaseModel.enqueue together with the caller's
 * JsonCallback.
 */
package cn.talbenia.eqxiu.module.materials.picture.gallery

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode

class PictureGalleryModel : BaseModel() {
    private val apiService: AppApiService = ApiClient.getService(AppApiService::class.java)

    /**
     * 图片列表
     */
    fun loadPictures(typeId: Long, page: Int, size: Int, price: Int?, priceRange: String, callback: JsonCallback) {
        // The product type and search code are fixed to PICTURE; price must be non-null, because
        // the !! throws before any request is made.
        enqueue(apiService.listFilteredProducts(typeId, page, size, EnumProductTypeCode.PICTURE.productType, EnumSearchCode.PICTURE.searchCode, price!!, priceRange, 0), callback)
    }

    /**
     * 图片分类
     */
    fun loadPictureDetail(parentId: Long, callback: JsonCallback) {
        enqueue(apiService.getMallCategory(parentId), callback)
    }

}
