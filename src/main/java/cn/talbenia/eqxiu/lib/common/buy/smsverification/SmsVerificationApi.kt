/*
 * Groups the network calls behind SMS purchases: goods and coupon lookups, building a payment,
 * fetching the pay QR code and the payment result, order and record queries, and an ad list. Each
 * method builds a call on one of three services and passes it, with the caller's JsonCallback, to
 * the inherited enqueue2. The class keeps no other state, so its calls can be made in any order.
 */
package cn.talbenia.eqxiu.lib.common.buy.smsverification

import app.api2.AdvertApi
import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import org.json.JSONObject
import shop.goods.EnterpriseService

/**
 * 创建短信计费返回接口类
 */
class SmsVerificationApi : BaseModel(){

    private val commonService: AppApiService

    private val payService: EnterpriseService

    private val bannerService: AdvertApi

    /**
     * Each service is built by its own ApiClient factory method, so pay, ad and common calls do
     * not share one creation path.
     */
    init {
        commonService = ApiClient.getService(AppApiService::class.java)
        payService = ApiClient.createXiupayService(EnterpriseService::class.java)
        bannerService = ApiClient.createIomService(AdvertApi::class.java)
    }

    fun getPayOrders(
        queryMap: Map<String, String>,
        callback: JsonCallback
    ) {
        enqueue2(payService.getPayOrders(queryMap), callback)
    }

    fun getPayRecords(
        queryMap: Map<String,String>,
        callback: JsonCallback
    ){
        enqueue2(payService.getPayRecords(queryMap),callback)
    }

    /**
     * 获取广告的接口
     */
    fun getAdsProducts(goodsType:String?, callback: JsonCallback?){
        val call = bannerService.findAdListForApp(goodsType, "0236")
        enqueue2(call, callback)
    }

    /**
     * 获取商品
     */
    fun getSmsGoodsList(callback: JsonCallback?){
        val call = commonService.listGoods("186")
        enqueue2(call,callback)
    }

    /**
     * 获取优惠券的接口
     */
    fun getCouponList(goodsType: String,callback: JsonCallback){
        val call =commonService.getCouponList(goodsType)
        enqueue2(call,callback)
    }

    /**
     * 获取商品
     */
    fun getGoodsByQuery(goodsType: Int, subType: Int, payType:Int, payPlatform:Int, dataJson: JSONObject?, couponJson: Map<String,String>, callback: JsonCallback){
        // dataJson is sent in its string form and couponJson as a map, alongside the four numeric
        // type codes.
        val call =commonService.mergePaySignatureDeduct(goodsType,subType,payType,payPlatform,dataJson.toString(),couponJson)
        enqueue2(call,callback)
    }


    fun getPayQrcode(map: Map<String, String>?, callback: JsonCallback?){
        val call = payService.getPayQrcodeInfo(map)
        enqueue2(call,callback)
    }

    fun getPayResult(id : String?,callback: JsonCallback?){
        enqueue2(payService.getPayResult(id),callback)
    }

}
