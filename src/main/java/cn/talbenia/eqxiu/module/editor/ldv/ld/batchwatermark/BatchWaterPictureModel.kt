/*
 * Fetches a filtered product list for a given id through AppApiService. Responses go to the
 * caller's JsonCallback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode

class BatchWaterPictureModel : BaseModel() {
    private val service: AppApiService = ApiClient.getService(AppApiService::class.java)
    fun fetchPictures(id: Long, callback: JsonCallback) {
        // The picture product type and picture search code pick which products come back. The
        // other fixed arguments are passed unchanged to listFilteredProducts.
        enqueue2(
            service.listFilteredProducts(
                id,
                1,
                20,
                EnumProductTypeCode.PICTURE.productType,
                EnumSearchCode.PICTURE.searchCode,
                5,
                "0a", 0
            ), callback
        )
    }
}
