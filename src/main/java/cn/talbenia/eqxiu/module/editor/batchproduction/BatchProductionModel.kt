/*
 * Builds two API services through ApiClient and gives each request, together with the caller's
 * callback, to BaseModel's executeRequest. Every method takes the callback that receives the JSON
 * result.
 */
package cn.talbenia.eqxiu.module.editor.batchproduction

import api.CommonService
import app.api2.PrintApi
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode
import app.net.ApiClient
import app.net.JsonCallback
import okhttp3.RequestBody

class BatchProductionModel : BaseModel() {
    /**
     * Serves the module-list and product-list requests.
     */
    private var commonService: CommonService = ApiClient.createCommon(CommonService::class.java)
    /**
     * Serves the batch-creation and element-detail requests.
     */
    private val productService = ApiClient.createCommon(PrintApi::class.java)

    fun loadIndustryModules(callback: JsonCallback?) {
        // The argument is a fixed string, and the callback may be null.
        executeRequest(commonService.loadIndustryModuleList("wrvJeEOkmz"), callback)
    }

    fun loadLightDesignPage(id: Long, callback: JsonCallback) {
        // Only id comes from the caller. Every other argument is a constant, including the
        // LIGHT_DESIGN product type and search code.
        executeRequest(commonService.listAppProducts(
                id,
                1,
                48,
                EnumProductTypeCode.LIGHT_DESIGN.productType,
                EnumSearchCode.LIGHT_DESIGN.searchCode,
                1,
                0,
                "0a",
                "",
                "",
                "-1"
        ), callback)
    }

    fun updateWithBody(id: Long, body: RequestBody, callback: JsonCallback) {
        // Posts the caller's request body to createBatch for the given id.
        executeRequest(productService.createBatch(id, body), callback)
    }

    fun fetchDetail(id: Long, callback: JsonCallback) {
        executeRequest(productService.getElement(id), callback)
    }
}
