/*
 * Thin model that creates one ApiService at construction and enqueues copyPrint or deletePrint for
 * a work id, passing each response to the caller's callback.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.ld

import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.resources.ApiService
import app.net.ApiClient
import app.net.JsonCallback

class LandingDesignRepository : BaseModel() {

    private val service = ApiClient.getService(ApiService::class.java)

    fun queryWorkInfo(id: Long, callback: JsonCallback) {
        enqueue(service.copyPrint(id), callback)
    }

    fun queryWorkStatus(id: Long, callback: JsonCallback) {
        enqueue(service.deletePrint(id), callback)
    }

}
