/*
 * Model that asks the app API service for the SMS benefit count and passes the JSON reply to the
 * given callback through the base model's enqueue.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.editsmsverificationmenu

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class SmsBenefitPresenter : BaseModel() {
    private val commonService: AppApiService = ApiClient.getService(AppApiService::class.java)

    fun loadBenefitCount(callback: JsonCallback?) {
        enqueue(commonService.smsBenefitCount, callback)
    }
}
