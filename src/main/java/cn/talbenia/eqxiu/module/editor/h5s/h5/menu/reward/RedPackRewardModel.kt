/*
 * Wraps the two reward API requests. Each method builds a Retrofit call from the one shared
 * service instance and passes it with the caller's JsonCallback to enqueue2, so results arrive
 * only through that callback.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.reward

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import org.json.JSONObject
import retrofit2.Call

/**
 * 红包打赏 Model
 */
class RedPackRewardModel : BaseModel() {
    private val commonService = ApiClient.getService(AppApiService::class.java)

    /**
     * 获取红包打赏可选样式列表
     */
    fun loadRewardStyle(callback: JsonCallback) {
        val call: Call<JSONObject> = commonService.getH5RedpackRewardStyle(2)
        enqueue2(call, callback)
    }

    /**
     * 获取红包打赏统计数据
     */
    fun loadRewardSummary(callback: JsonCallback) {
        val call: Call<org.json.JSONObject> = commonService.getRewardInfo()
        enqueue2(call, callback)
    }
}
