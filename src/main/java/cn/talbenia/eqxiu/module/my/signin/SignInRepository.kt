/*
 * Wraps calls to SignInService and AppApiService, each created once through ApiClient.createCommon
 * when the repository is built. Every method builds a Retrofit call and passes it, together with
 * the caller's JsonCallback, to BaseModel's enqueue2, so results arrive only through that
 * callback.
 */
package cn.talbenia.eqxiu.module.my.signin

import app.api2.AppApiService
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback
import signinapi.SignInService

class SignInRepository : BaseModel() {
    private val signInService: SignInService = ApiClient.createCommon(SignInService::class.java)
    private val benefitService = ApiClient.createCommon(AppApiService::class.java)

    /**
     * productId is always sent, and videoType "201" is added only when videoId is 15. videoId
     * itself is never sent; for example ("p1", 15) sends {productId=p1, videoType=201}, while
     * ("p1", 3) sends only productId.
     */
    fun getProductVideoInfo(productId: String, videoId: Int, callback: JsonCallback) {
        val params = mutableMapOf<String, String>().apply {
            put("productId", productId)
            // Type 15 is requested with video type 201
            if (videoId == 15) {
                put("videoType", "201")
            }
        }
        enqueue2(signInService.getProductVideoInfo(params), callback)
    }

    fun getSignInList(callback: JsonCallback) {
        enqueue2(signInService.getSignInList(), callback)
    }

    fun getSignCheckInfo(callback: JsonCallback) {
        // Goes through AppApiService rather than SignInService, as getBenefitByType does.
        enqueue2(benefitService.checkUserSign(), callback)
    }

    fun getSignInInfo(callback: JsonCallback) {
        enqueue2(signInService.getSignInInfo(), callback)
    }

    fun getSignBenefitList(videoId: Int, callback: JsonCallback) {
        enqueue2(signInService.getSignBenefitList(videoId), callback)
    }

    fun getReminderStatus(callback: JsonCallback) {
        enqueue2(signInService.getReminderStatus(), callback)
    }

    /**
     * Forwards productId and type unchanged to verifyProductCallbackType.
     */
    fun getBenefitByType(productId: Int, type: String, callback: JsonCallback) {
        enqueue2(benefitService.verifyProductCallbackType(productId, type), callback)
    }
}
