/*
 * Issues the network requests for landing-page styles through AppApiService. Each call is handed
 * to BaseModel's enqueue together with the caller's JsonCallback. loadStyles fetches one page of
 * the style list with a fixed category, product type and search code. searchStyles forwards the
 * caller's search filters alongside fixed values, and loadHotKeywords asks for hot keywords of a
 * search type.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.style

import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductSearchCode
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import app.net.ApiClient
import app.net.JsonCallback

class LpStyleModel : BaseModel() {

    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun loadHotKeywords(searchType: Int, callback: JsonCallback?) {
        // Asks for 10 hot keywords of the given search type.
        val call = commonService.getHotKeyWords(searchType, 10)
        enqueue(call, callback)
    }

    // 加载落地页模板列表
    fun loadStyles(page: Int, pageSize: Int, callback: JsonCallback) {
        // Only page and pageSize vary here, and every other argument is fixed for the landing-page
        // style list.
        enqueue(
            commonService.listAppProducts(
                SampleCategoryIds.FIRST_LEVEL_LP_OLD.categoryId,
                page,
                pageSize,
                EnumProductTypeCode.LP.productType,
                EnumSearchCode.LP_STYLE_LIST.searchCode,
                1,
                0,
                "0a",
                "",
                "",
                ""
            ), callback
        )
    }

    fun searchStyles(
        keyword: String?,
        categoryId: String?,
        page: Int,
        userType: String?,
        pageSize: Int,
        classifyId: Long,
        userId: Int,
        attrs: String?,
        callback: JsonCallback?
    ) {
        // The caller's filters are passed in order, joined by fixed values including the
        // landing-page product type and style search code.
        val call = commonService.searchProductsByAttrs(
                keyword,
                categoryId,
                page,
                userType,
                pageSize,
                classifyId,
                userId,
                30,
                2,
                EnumProductTypeCode.LP.productType,
                EnumProductSearchCode.LP_STYLE.searchCode.toString(),
                attrs
        )
        enqueue(call, callback)
    }
}
