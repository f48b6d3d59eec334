/*
 * Submits real-name verification through RealNameAuthModel and turns the JSON reply into view
 * calls. The callback is a LoadingJsonCallback bound to this presenter. It checks for code 200 and
 * then the status flag inside the map object. Only status true reaches showAuthResult, with
 * map.msg as its text. Every other outcome, including a failed request, goes to showAuthError.
 */
package cn.talbenia.eqxiu.module.stable.authentication

import app.net.LoadingJsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import org.json.JSONObject
import retrofit2.Response

class RealNameAuthPresenter : BasePresenter<AuthenticationView, RealNameAuthModel>() {
    fun submitAuthentication(
        realName: String, identityCard: String, certificateType: String, expiryDate: String, frontPath: String, backPath: String
    ) {
        model.submit(realName, identityCard, certificateType, expiryDate, frontPath, backPath, object : LoadingJsonCallback(this@RealNameAuthPresenter) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val msg = body.optJSONObject("map")?.optString("msg")
                    val status = body.optJSONObject("map")?.optBoolean("status")
                    if (status == true) {
                        // status is known to be true at this point, so showAuthResult always
                        // receives true.
                        mvpView!!.showAuthResult(status, msg)
                    } else mvpView!!.showAuthError(msg)
                } else mvpView!!.showAuthError("认证未通过")
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // super.onError runs first, so the base callback's own error handling happens
                // before the fixed failure message is shown.
                mvpView!!.showAuthError("认证未通过")
            }
        })
    }

    override fun createModel(): RealNameAuthModel {
        return RealNameAuthModel()
    }
}
