/*
 * Asks the mall verification endpoint whether a sample has been paid for, sending the id as a
 * string and handing the reply to the caller's JsonCallback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.buy

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class LdBuyModel : BaseModel() {
    private val api = ApiClient.getService(AppApiService::class.java)

    fun requestPaidStatus(id: Long, callback: JsonCallback) {
        enqueue(api.verifyMallProduct(id.toString(), 2, 0), callback)
    }
}
