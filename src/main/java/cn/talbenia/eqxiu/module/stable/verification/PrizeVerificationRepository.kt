/*
 * Wraps two PrizeApi calls: one fetches a prize by its code and the other exchanges it. Each is
 * queued through BaseModel's enqueue with the caller's callback.
 */
package cn.talbenia.eqxiu.module.stable.verification

import app.net.ApiClient
import app.net.JsonCallback
import app.res3.PrizeApi
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class PrizeVerificationRepository : BaseModel() {

    private val api: PrizeApi = ApiClient.getService(PrizeApi::class.java)

    // 获取奖品信息
    fun verifyCode(verifyCode: String, callback: JsonCallback) {
        enqueue(api.getPrizeByCode(verifyCode), callback)
    }

    // 核销码核销
    fun writeOff(seedId: Long, winCode: String, callback: JsonCallback) {
        enqueue(api.exchangePrize(seedId, winCode), callback)
    }

}
