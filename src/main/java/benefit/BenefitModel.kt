package benefit

import app.api2.AdvertApi
import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

/**
 * The ad-removal benefits of a work: checking a benefit, switching it on (receive) and off
 * (redeem) for a work, the goods that buy it, its state on a work, and the banners (by media ids)
 * that explain it. Each method queues one request for the given callback.
 */
class BenefitModel : BaseModel() {
    private val api: AppApiService = ApiClient.getService(AppApiService::class.java)
    private val advertApi: AdvertApi = ApiClient.createIomService(AdvertApi::class.java)

    fun checkUserBenefit(categoryId: String, callback: JsonCallback) {
        enqueue(api.checkMemberBenefit(categoryId), callback)
    }

    fun receiveBenefit(id: String?, benefitId: Long, worksType: String, callback: JsonCallback) {
        enqueue(api.openWorksAdBenefit(id, benefitId, worksType), callback)
    }

    fun redeemBenefit(id: String?, benefitId: Long, worksType: String, callback: JsonCallback) {
        enqueue(api.closeWorksAdBenefit(id, benefitId, worksType), callback)
    }

    fun getGoodsItems(types: IntArray, callback: JsonCallback) {
        enqueue(api.getBenefitGoodsList(types), callback)
    }

    fun getBenefitInfo(mediaIds: String, callback: JsonCallback) {
        enqueue(advertApi.findAdList(mediaIds), callback)
    }

    fun getAdvBenefits(id: String?, worksType: String, callback: JsonCallback) {
        enqueue(api.getWorksAdBenefitInfo(id, worksType), callback)
    }
}
