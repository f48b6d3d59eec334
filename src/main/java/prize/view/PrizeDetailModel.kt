package prize.view

import app.api.RedpackApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

/**
 * The interactive-campaign data of a work: its prizes, winners, collected forms and ranking, and
 * marking a win as exchanged. Each method queues one RedpackApi request for the given callback.
 */
class PrizeDetailModel : BaseModel() {
    private val api: RedpackApi = ApiClient.getService(RedpackApi::class.java)

    fun loadPrizeInfo(id: String, callback: JsonCallback) {
        enqueue(api.getPrizeInfo(id), callback)
    }

    fun loadWinners(id: String, pageNo: Int, pageSize: Int, callback: JsonCallback) {
        enqueue(api.listHdWinners(id, pageNo, pageSize), callback)
    }

    fun loadFormData(id: String, pageNo: Int, pageSize: Int, callback: JsonCallback) {
        enqueue(api.listHdData(id, pageNo, pageSize), callback)
    }

    fun fetchRanking(id: String, pageNo: Int, pageSize: Int, callback: JsonCallback) {
        enqueue(api.listRankData(id, pageNo, pageSize), callback)
    }

    fun updatePrizeStatus(activityId: Int, winCode: String, status: Int, callback: JsonCallback) {
        enqueue(api.markExchange(activityId, winCode, status), callback)
    }
}
