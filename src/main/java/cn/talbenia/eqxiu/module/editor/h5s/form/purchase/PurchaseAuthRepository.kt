/*
 * Groups four certification and bank-binding queries on the common app service. Only checkHasAuth
 * accepts a nullable callback, while the others require one.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

/**
 * Each method forwards one parameterless service call to enqueue; the callback handles the
 * result.
 */
class PurchaseAuthRepository : BaseModel() {
    /**
     * The service is obtained once per repository instance and shared by all four methods.
     */
    private val commonService = ApiClient.getService(AppApiService::class.java)

    /**
     * 打赏认证判断
     */
    fun checkHasAuth(callback: JsonCallback?) {
        val call = commonService.checkHasCertification()
        enqueue(call, callback)
    }

    /**
     * 检查微信商户认证
     */
    fun loadAuthStatus(callback: JsonCallback) {
        enqueue(commonService.checkWxMerchantCertification(), callback)
    }

    /**
     * 获取打赏认证详情
     */
    fun loadAuthDetail(callback: JsonCallback) {
        enqueue(commonService.getRewardInfo(), callback)
    }

    /**
     * 获取打赏认证记录
     */
    fun loadAuthRecord(callback: JsonCallback) {
        enqueue(commonService.checkHasBoundBank(), callback)
    }


}
