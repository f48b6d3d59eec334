/*
 * Sends lookup and write-off requests through PrizeVerificationRepository and turns each JSON
 * reply into one call on PrizeVerifyView. A lookup reply is sorted by its code field first: two
 * codes map to fixed outcomes, and any other code is parsed from obj into a PrizeBean. A write-off
 * succeeds only on code 200; any other code, or a failed request, goes to verifyPrizeFail.
 */
package cn.talbenia.eqxiu.module.stable.verification

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import org.json.JSONObject
import retrofit2.Response

class PrizeVerificationPresenter : BasePresenter<PrizeVerifyView, PrizeVerificationRepository>() {
    override fun createModel() = PrizeVerificationRepository()

    /**
     * 核销码校验
     */
    fun verifyCode(verificationCode: String) {
        model.verifyCode(verificationCode, object : JsonCallback(this) {

            override fun onSuccess(body: JSONObject) {
                // optInt gives 0 when code is absent, which falls to the else branch. For example,
                // code 960017 shows the not-found message without reading obj, while code 200 with
                // a valid obj shows the prize.
                when (body.optInt("code")) {
                    960015 -> { // 无核销权限，请联系主办方
                        mView.showPrizeLoading()
                    }
                    960017 -> { // 核销码不存在，请核查后再试
                        mView.searchPrizeFail("核销码不存在，请核查后再试")
                    }
                    else -> {
                        // When parsing gives null, the server's msg is shown instead.
                        val prizeObj: PrizeBean? = JsonUtils.fromJsonType(body.optString("obj"), PrizeBeanTypeToken().type)
                        if (prizeObj != null) {
                            mView.showPrize(prizeObj)
                        } else {
                            mView.searchPrizeFail(body.optString("msg"))
                        }
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // Passes null so the activity still closes its loading indicator after the
                // failure.
                mView.searchPrizeFail(null)
            }
        })

    }

    // 核销码核销
    fun writeOff(prizeBean: PrizeBean) {
        // A null winCode is sent as an empty string, and the prize's activityId fills the
        // repository's seedId parameter.
        model.writeOff(prizeBean.activityId, prizeBean.winCode ?: "", object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    mView.showPrizeSuccess()
                } else {
                    mView.verifyPrizeFail(body.optString("msg"))
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.verifyPrizeFail(null)
            }
        })
    }

}
