/*
 * Groups the payment, balance, third-party binding and goods requests used by presenters into one
 * model. Each method obtains a call from a service and passes it with the caller's JsonCallback to
 * enqueue2 from BaseModel, so results arrive asynchronously through that callback, not as return
 * values. Two services are created once per instance, payService from ApiClient.createPayService
 * and commonService from ApiClient.getService, and each method uses one of them. No method keeps
 * state between calls.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.recharge

import cn.talbenia.eqxiu.lib.base.base.BaseModel

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import shop.goods.EnterpriseService

import org.json.JSONObject

class PayDataSource : BaseModel() {

    /**
     * Initialized when the instance is constructed; DepositPresenter creates one instance in
     * createModel.
     */
    private val payService = ApiClient.createPayService(EnterpriseService::class.java)

    private val commonService = ApiClient.getService(AppApiService::class.java)

    fun createCouponPayOrder(param: Map<String, String>?, callback: JsonCallback?) {
        val call = payService.createCouponPayOrder(param)
        enqueue2(call, callback)
    }

    fun createYiBaoPayOrder(param: Map<String, String>?, callback: JsonCallback?) {
        val call = payService.createYiBaoPayOrder(param)
        enqueue2(call, callback)
    }

    /**
     * Takes a user id, while fetchAccountBalance calls getAccountBalance with no argument.
     */
    fun getAccountBalance(specificUserId: String, callback: JsonCallback?) {
        val call = payService.getAccountBalance(specificUserId)
        enqueue2(call, callback)
    }

    fun fetchAccountBalance(callback: JsonCallback?) {
        val call = payService.getAccountBalance()
        enqueue2(call, callback)
    }

    /**
     * Goes through commonService.getUserBalance rather than payService, for the given user id.
     */
    fun getCloseAnAccount(specificUserId: String, callback: JsonCallback?) {
        val call = commonService.getUserBalance(specificUserId)
        enqueue2(call, callback)
    }

    /**
     * pageNo and pageSize pass straight to getWithdrawalLog with no bounds check here.
     */
    fun getDepositRecordList(pageNo: Int, pageSize: Int, callback: JsonCallback?) {
        val call = commonService.getWithdrawalLog(pageNo, pageSize)
        enqueue2(call, callback)
    }

    fun getPayQrcodeInfo(params: Map<String, String>?, callback: JsonCallback?) {
        val call = payService.getPayQrcodeInfo(params)
        enqueue2(call, callback)
    }

    fun queryTorviLinList(specificUserId: Int, queryMap: Map<String, String>, callback: JsonCallback?) {
        // -1 and 7 are fixed arguments sent alongside the caller's id and query map.
        val call = commonService.mergePaySignature(specificUserId, -1, 7, queryMap)
        enqueue2(call, callback)
    }

    fun hasAuth(callback: JsonCallback?) {
        val call = commonService.checkHasCertification()
        enqueue2(call, callback)
    }

    fun getUserCount(callback: JsonCallback?) {
        val call = commonService.getUserInfoCount()
        enqueue2(call, callback)
    }

    fun getTorviLinList(specificUserId: Int, pageNo: Int, pageSize: Int, callback: JsonCallback?) {
        val call = commonService.getRedpackLog(specificUserId, pageNo, pageSize)
        enqueue2(call, callback)
    }

    /**
     * json and paramsMap are nullable and passed unchanged; handling of null rests with
     * bindThirdParty.
     */
    fun bindThirdAccount(json: JSONObject?, paramsMap: Map<String, String>?, callback: JsonCallback?) {
        val call = commonService.bindThirdParty(json, paramsMap)
        enqueue2(call, callback)
    }

    fun getUserInfoByThird(name: String?, openid: String?, callback: JsonCallback?) {
        val call = commonService.getUserInfoByThird(name, openid)
        enqueue2(call, callback)
    }

    /**
     * Used by DepositPresenter.bindAlipayAccount; unlike most methods here, the callback must be
     * non-null.
     */
    fun bindAlipayAuth(appId: String, oauthCode: String, callback: JsonCallback) {
        val call = payService.bindAlipayAccount(appId, oauthCode)
        enqueue2(call, callback)
    }

    /**
     * DepositPresenter reads data.nickName from the getAlipayUserInfo response this returns.
     */
    fun fetchNickName(appId: String, callback: JsonCallback) {
        val call = payService.getAlipayUserInfo(appId)
        enqueue2(call, callback)
    }

    fun unbindThird(appId: String?, type: String?, callback: JsonCallback?) {
        val call = commonService.unbindThirdParty(appId, type)
        enqueue2(call, callback)
    }


    /**
     * Receives the appId and encoded param map built by DepositPresenter.getAlipayAuthCode.
     */
    fun createAlipayAuth(params: Map<String, String>?, callback: JsonCallback) {
        val call = payService.getAlipayAuthInfo(params)
        enqueue2(call, callback)
    }

    /**
     * amount stays a String from caller to transferToAlipay; nothing here parses or validates it.
     */
    fun transfer(appId: String, amount: String, callback: JsonCallback) {
        val call = payService.transferToAlipay(appId, amount)
        enqueue2(call, callback)
    }

    /**
     * type is passed to listGoods unchanged.
     */
    fun fetchByType(type: String, callback: JsonCallback) {
        val call = commonService.listGoods(type)
        enqueue2(call, callback)
    }

    fun fetchDepositConfig(callback: JsonCallback) {
        // Sends checkHasBoundBank with no arguments; the callback gets that response.
        val call = commonService.checkHasBoundBank()
        enqueue2(call, callback)
    }
}
