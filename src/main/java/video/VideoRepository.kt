/*
 * Builds the two mall API requests, the category lookup for a page and the paged product search.
 * Each API call is passed, together with the caller's JsonCallback, to the inherited enqueue2.
 */
package video

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode

class VideoRepository: BaseModel() {

    /**
     * One service proxy per repository, shared by both requests.
     */
    private val apiService = ApiClient.getService(AppApiService::class.java)

    /**
     * 获取分类
     * */
    fun loadPageInfo(pageId: Long, callback: JsonCallback) {
        enqueue2(apiService.getMallCategory(pageId), callback)
    }

    fun searchVideos(
        categoryId: Long,
        page: Int,
        pageSize: Int,
        type: String,
        sort: Int,
        priceSort: Int,
        priceRange: String,
        color: String,
        attrs: String,
        transverse: String,
        callback: JsonCallback
    ) {
        // The product type and search code are fixed to the VIDEO enum values, so this search only
        // covers video products.
        enqueue2(
            apiService.listAppProducts(
                categoryId,
                page,
                pageSize,
                EnumProductTypeCode.VIDEO.productType,
                EnumSearchCode.VIDEO.searchCode,
                sort,
                priceSort,
                priceRange,
                color,
                attrs,
                transverse
            ),
            callback
        )
    }

}
