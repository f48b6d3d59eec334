/*
 * Network model that wraps several Retrofit service interfaces, each built by its own ApiClient
 * factory, and exposes one method per request. Every method builds a Call from its arguments and
 * passes it, with the caller's callback, to enqueue2 inherited from BaseModel. The methods return
 * nothing, so results arrive only through the callback. Requests share no state beyond the service
 * instances created when the object is built.
 */
package app.json

import app.api2.AdvertApi
import app.api2.AppApiService
import app.api2.OrderApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import org.json.JSONObject
import retrofit2.Call
import shop.goods.EnterpriseService

/**
 * 平台网络请求模型，统一管理各业务线 API 调用。
 *
 * 请求均通过 [BaseModel.enqueue2] 发出。
 */
class PlatformRequester : BaseModel() {

    /**
     * The service fields are created once at construction. workApi and mediaApi use getService,
     * and the others use their own ApiClient factory methods.
     */
    private val workApi: OrderApi = ApiClient.getService(OrderApi::class.java)
    private val accountApi: OrderApi = ApiClient.createAssistService(OrderApi::class.java)
    private val bannerService: AdvertApi = ApiClient.createIomService(AdvertApi::class.java)
    private val payService: EnterpriseService = ApiClient.createXiupayService(EnterpriseService::class.java)
    private val mediaApi: AppApiService = ApiClient.getService(AppApiService::class.java)

    fun queryWorks(type: Int, page: Int, pageSize: Int, status: Int, keyword: String?, sort: String?, order: String?, callback: JsonCallback) {
        val call = workApi.saveAddress(type, page, pageSize, status, keyword, sort, order)
        enqueue2(call, callback)
    }

    fun queryPayOrders(queryMap: Map<String, String>, callback: JsonCallback) {
        val call = payService.getPayOrders(queryMap)
        enqueue2(call, callback)
    }

    fun queryPayRecords(queryMap: Map<String, String>, callback: JsonCallback) {
        val call = payService.getPayRecords(queryMap)
        enqueue2(call, callback)
    }

    /**
     * queries is passed on unchanged next to the serialized extras string. For a non-null object,
     * toString gives its compact JSON text.
     */
    fun saveWorkWithExtras(type: Int, page: Int, pageSize: Int, status: Int, extras: JSONObject?, queries: Map<String, String>, callback: JsonCallback) {
        // A null object is sent as the text "null"
        val extraStr = extras.toString()
        val call = mediaApi.mergePaySignatureDeduct(type, page, pageSize, status, extraStr, queries)
        enqueue2(call, callback)
    }

    /**
     * Both the map and the callback may be null. They are passed on without checks, as are the
     * nullable callbacks of loadById, loadDefaultList and loadByKey.
     */
    fun loadPayQrcode(map: Map<String, String>?, callback: JsonCallback?) {
        val call: Call<JSONObject> = payService.getPayQrcodeInfo(map)
        enqueue2(call, callback)
    }

    fun loadAdProducts(mediaIds: String, callback: JsonCallback) {
        // Only mediaIds comes from the caller; the second argument is a fixed value.
        val call: Call<JSONObject> = bannerService.findAdListForApp(mediaIds, "0236")
        enqueue2(call, callback)
    }

    fun loadDefaults(callback: JsonCallback) {
        val call = workApi.cancelRenewal()
        enqueue2(call, callback)
    }

    fun loadById(id: Int, callback: JsonCallback?) {
        val call = workApi.deleteAddress(id)
        enqueue2(call, callback)
    }

    fun loadAll(callback: JsonCallback) {
        val call = workApi.getRenewalGoods()
        enqueue2(call, callback)
    }

    fun loadPage(page: Int, pageSize: Int, callback: JsonCallback) {
        val call = mediaApi.getMemberBenefitConfig(page, pageSize)
        enqueue2(call, callback)
    }

    fun loadByStatus(status: String, callback: JsonCallback) {
        val call = mediaApi.listMatterDeliveries(status)
        enqueue2(call, callback)
    }

    fun loadByType(type: String, callback: JsonCallback) {
        val call = mediaApi.listGoods(type)
        enqueue2(call, callback)
    }

    fun loadDefaultList(callback: JsonCallback?) {
        val call = workApi.listAddresses()
        enqueue2(call, callback)
    }

    fun loadByKey(key: String?, callback: JsonCallback?) {
        val call = payService.getPayDetail(key)
        enqueue2(call, callback)
    }

    /**
     * start and end go to the call in that order, with no check that start is not greater than
     * end.
     */
    fun loadRange(start: Int, end: Int, callback: JsonCallback) {
        val call = mediaApi.saveMatterDeliveryHarvest(start, end)
        enqueue2(call, callback)
    }
}
