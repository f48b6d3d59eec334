/*
 * Font listing requests are built on the AppApiService proxy held in fontApi and passed to the
 * inherited enqueue2 with the caller's JsonCallback. Results reach the caller only through that
 * callback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.text.font

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode

class FontListPresenter : BaseModel() {

    private val fontApi = ApiClient.getService(AppApiService::class.java)

    fun queryFontsByPriceRange(pageNo: Long, priceRange: String, pageSize: Int, callback: JsonCallback) {
        // Product type and search code come from the font enums, so only the page number, page
        // size and priceRange vary per call.
        enqueue2(fontApi.listProductsWithCopyright(pageNo, 1, pageSize, EnumProductTypeCode.FONT.productType,
            EnumSearchCode.FONT.searchCode, 1, priceRange, 0, 1), callback)
    }

    fun queryFonts(pageNo: Int, pageSize: Int, status: Int, scenesCode: Int, callback: JsonCallback) {
        // Unlike the price-range query, every query value here comes straight from the caller.
        enqueue2(fontApi.listProVersions(pageNo, pageSize, status, scenesCode), callback)

    }
}
