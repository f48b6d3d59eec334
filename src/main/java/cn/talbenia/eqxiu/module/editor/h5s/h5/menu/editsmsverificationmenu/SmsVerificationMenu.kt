/*
 * Presenter that loads the remaining SMS count through its SmsBenefitPresenter model and gives it
 * to the view's showCountdown, using zero when the request fails.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.editsmsverificationmenu

import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import org.json.JSONObject
import retrofit2.Response

class SmsVerificationMenu : BasePresenter<EditSmsVerificationView, SmsBenefitPresenter?>() {

    fun loadSmsBenefitCount() {
        model?.loadBenefitCount(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt gives 0 when obj is missing or not a number, which matches the error path
                // below.
                val count = body.optInt("obj") // 这里指短信余量数
                view?.showCountdown(count)
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // The view still gets a value on failure, so the countdown is shown with zero
                // rather than left unset.
                view?.showCountdown(0)
            }
        })
    }

    override fun createModel(): SmsBenefitPresenter {
        return SmsBenefitPresenter()
    }
}
