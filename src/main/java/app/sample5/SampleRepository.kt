/*
 * Wraps AppApiService calls so the presenter can request data by intent, each method building one
 * Retrofit call and passing it with the caller's JsonCallback to the inherited enqueue. The
 * repository holds a single service instance and adds fixed arguments to some requests.
 */
package app.sample5

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode

class SampleRepository : BaseModel() {

    /**
     * Obtained once per repository from ApiClient and shared by every request method.
     */
    private val commonService: AppApiService = ApiClient.getService(AppApiService::class.java)

    /**
     * Issues the same request as loadPrintWork; the presenter sends a product id through the
     * status parameter.
     */
    fun loadPrintTask(status: Int, type: String, callback: JsonCallback) {
        enqueue(commonService.verifyProductCallbackType(status, type), callback)
    }

    fun loadWorkList(productId: Int, type: Long, callback: JsonCallback) {
        // Always sends the fixed values 30 and 42321 along with the caller's productId and type.
        enqueue(commonService.getChannelRecommendNew(productId, 3 * 10, type, 3 * 14107L), callback)
    }

    fun loadProductsByIds(productIds: String, callback: JsonCallback) {
        enqueue(commonService.deleteFavorites(productIds), callback)
    }

    fun loadSample(productId: Long, callback: JsonCallback) {
        enqueue(commonService.getMallProductDetail(productId), callback)
    }

    fun loadRecord(id: Long, callback: JsonCallback) {
        enqueue(commonService.dealMemberProduct(id), callback)
    }

    fun loadActivityDetail(callback: JsonCallback) {
        // The detail id is fixed at 3, so callers cannot choose which detail is loaded.
        enqueue(commonService.getBaseDetail(3), callback)
    }

    fun loadPrintWork(productId: Int, print: String, callback: JsonCallback) {
        enqueue(commonService.verifyProductCallbackType(productId, print), callback)
    }

    fun submitCallback(fieldMap: Map<String, String>, callback: JsonCallback) {
        enqueue(commonService.submitProductDeal(fieldMap), callback)
    }

    fun submitForm(fieldMap: Map<String, String>, callback: JsonCallback) {
        enqueue(commonService.dealProductIds(fieldMap), callback)
    }

    fun loadCommunityInfo(id: Long, callback: JsonCallback) {
        enqueue(commonService.addFavorite(id), callback)
    }

    /**
     * The callback is nullable and is passed straight to enqueue.
     */
    fun loadCommunityWork(id: Long, sceneId: Long, caseId: Long, callback: JsonCallback?) {
        enqueue(commonService.logEcologyProduct(id, sceneId, caseId), callback)
    }

    fun loadMallFilteredProducts(id: Long, pageNo: Int, pageSize: Int, type: String,
                                 sort: Int, pageFrom: Int, prices: String?, colors: String?,
                                 attrIds: String?, callback: JsonCallback?) {
        // Product type and search code are always the LIGHT_DESIGN values, and the last argument
        // is always an empty string.
        enqueue(commonService.listAppProducts(id, pageNo, pageSize,
                EnumProductTypeCode.LIGHT_DESIGN.productType, EnumSearchCode.LIGHT_DESIGN.searchCode, sort, pageFrom,
                prices, colors, attrIds, ""), callback)
    }
}
