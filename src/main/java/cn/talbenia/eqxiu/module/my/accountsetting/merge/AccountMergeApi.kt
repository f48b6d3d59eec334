/*
 * Thin model that passes each phone-merge request from the service built by ApiClient to
 * BaseModel's enqueue2, together with the caller's callback. It keeps no state besides that
 * service and interprets no replies.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge

import cn.talbenia.eqxiu.lib.base.base.BaseModel

import app.net.ApiClient
import app.net.JsonCallback
import app.net.LoadingJsonCallback

import api.AccountMergeService

class AccountMergeApi : BaseModel() {

    private val service = ApiClient.getService(AccountMergeService::class.java)

    fun requestCode(phone: String, callback: JsonCallback) {
        enqueue2(service.requestCode(phone), callback)
    }

    fun verifyCode(phone: String, code: String, callback: LoadingJsonCallback) {
        enqueue2(service.verifyCode(phone, code), callback)
    }

    fun relatePhone(phone: String, code: String, callback: JsonCallback) {
        enqueue2(service.relatePhone(phone, code), callback)
    }
}
