/*
 * Builds the reward-list and audit-status requests from AppApiService and queues each one with
 * enqueue2 and the caller's callback. fetchRewardList always passes the fixed arguments 1 and 450.
 */
package cn.talbenia.eqxiu.module.work.reward

import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback

class RewardDataModel : BaseModel() {

    private val api: AppApiService = ApiClient.getService(AppApiService::class.java)

    fun fetchRewardList(sceneId: String, callback: JsonCallback) {
        enqueue2(api.listRedpackRewards(sceneId, 1, 450), callback)
    }

    fun updateAuditStatus(id: Long, auditStatus: Int, callback: JsonCallback) {
        enqueue2(api.updateRedpackReward(id, auditStatus), callback)
    }
}
