/*
 * Wraps two calendar subscription requests of AppApiService: cancelSubscribe by id, and
 * getCalendarSubscribeList by user, page number and page size. Each method builds a Retrofit Call
 * and hands it, together with the callback, to BaseModel.enqueue.
 */
package cn.talbenia.eqxiu.module.stable.calendar

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import org.json.JSONObject
import retrofit2.Call

class CalendarSubscribeRepository : BaseModel() {
    private val commonService: AppApiService = ApiClient.getService(AppApiService::class.java)

    fun cancelSubscribe(subscribeId: String?, callback: JsonCallback?){
        val call: Call<JSONObject> = commonService.cancelSubscribe(subscribeId)
        enqueue(call, callback)
    }

    fun loadSubscribeList(userId: String, pageNo: Int, pageSize: Int, callback: JsonCallback?){
        val call: Call<JSONObject> = commonService.getCalendarSubscribeList(userId, pageNo, pageSize)
        enqueue(call, callback)
    }


}
