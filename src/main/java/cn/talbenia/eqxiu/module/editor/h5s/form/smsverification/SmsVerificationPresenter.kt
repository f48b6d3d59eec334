/*
 * Requests the SMS benefit count through SmsBenefitCountModel and passes it to the view's
 * showCountdown. A failed request shows 0.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.smsverification

import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import org.json.JSONObject
import retrofit2.Response

class SmsVerificationPresenter : BasePresenter<SmsVerificationView, SmsBenefitCountModel>() {
    override fun createModel(): SmsBenefitCountModel {
        return SmsBenefitCountModel()
    }

    fun loadBenefitCount() {
        // If the model is null, no request is made and the view is not updated.
        val smsBenefitCountModel = model
        smsBenefitCountModel?.queryBenefitCount(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view?.showCountdown(0)
            }

            override fun onSuccess(body: JSONObject) {
                // optInt yields 0 when the obj field is missing or not numeric.
                val countdown = body.optInt("obj")
                view?.showCountdown(countdown)
            }
        })
    }
}
