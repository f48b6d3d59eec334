/*
 * Request layer for goods, where each method builds the arguments for one LandingPageApi call and
 * hands that call and the callback to enqueue2.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity

import app.api2.LandingPageApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import okhttp3.MediaType
import okhttp3.RequestBody

class CommodityModel : BaseModel() {

    private val api = ApiClient.getService(LandingPageApi::class.java)

    fun deleteSpus(spuIds: ArrayList<Long>, callback: JsonCallback) {
        // getGoodsDetails receives the ids as an array copied from the list.
        enqueue2(api.getGoodsDetails(spuIds.toTypedArray()), callback)
    }

    fun querySpuList(pageNo: Int, pageSize: Int, status: Int?, callback: JsonCallback) {
        val params = HashMap<String, String>()
        // A null or zero status is left out of the query, so only a non-zero status filters the
        // list, while paging values are always sent as strings.
        if (status != null && status != 0) {
            params["status"] = status.toString()
        }
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        enqueue2(api.listGoods(params), callback)
    }

    fun saveCommodity(commodityStr: String, callback: JsonCallback) {
        // The string is sent unchanged as a UTF-8 JSON body, so the caller must pass already
        // serialised JSON.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), commodityStr)
        enqueue2(api.saveGoods(requestBody), callback)
    }

    fun updateSpuStatus(spuId: String, status: Boolean, callback: JsonCallback) {
        enqueue2(api.updateGoodsStatus(spuId, status), callback)
    }

    fun getSpuDetail(spuId: String, callback: JsonCallback) {
        enqueue2(api.deleteGoods(spuId), callback)
    }
}
