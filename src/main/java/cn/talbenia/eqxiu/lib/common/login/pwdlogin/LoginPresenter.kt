/*
 * Sends a username and password login, together with the ticket and randstr from the graphic
 * verification step, through LoginModel, then turns the server's numeric code into a view callback
 * or a toast. Only codes 200, 1003 and 110540 reach PwdLoginView methods other than
 * dismissLoading; the other codes end in a toast. Every path, including the offline branch and
 * transport errors, first dismisses the view's loading state.
 */
package cn.talbenia.eqxiu.lib.common.login.pwdlogin

import android.text.TextUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.R
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean
import cn.talbenia.eqxiu.lib.common.domain.VerifyInfoBean
import cn.talbenia.eqxiu.lib.common.login.LoginModel
import org.json.JSONObject
import retrofit2.Response
import account.AccountManager
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.ViewUtils

class LoginPresenter : BasePresenter<PwdLoginView, LoginModel>() {
    /**
     * 登录操作
     */
    fun login(uName: String, uPwd: String, verifyInfoBean: VerifyInfoBean) {
        // When offline, the model is never called and no registration id is stored; the user only
        // sees the network error toast.
        if (NetworkUtils.isNetworkAvailable()) {
            AccountManager.getInstance().setRegistrationId(uName)
            // A null ticket or randstr is sent as an empty string, so all four keys are always
            // present in the request.
            model.submitParams(
                mapOf(
                    "username" to uName,
                    "password" to uPwd,
                    "ticket" to (verifyInfoBean.ticket ?: ""),
                    "randstr" to (verifyInfoBean.randstr ?: "")
                ),
                object : JsonCallback(this) {
                    // Any failed response gives the same generic login_failed toast, whatever the
                    // status.
                    override fun onError(response: Response<JSONObject>) {
                        mView.dismissLoading()
                        ViewUtils.showToast(R.string.login_failed)
                    }

                    override fun onSuccess(body: JSONObject) {
                        mView.dismissLoading()
                        // The code is read with optInt, so a body without "code" yields 0 and
                        // falls into the else branch.
                        when (val code = body.optInt("code")) {
                            200 -> {
                                mView.onLoginStart()
                            }
                            1003 -> {
                                mView.onLoginFail(uName, code)
                            }
                            1004 -> {
                                ViewUtils.showToast(R.string.password_error)
                            }
                            1005 -> {
                                ViewUtils.showToast(R.string.try_again)
                            }
                            1007 -> {
                                //用户被停用
                                ViewUtils.showToast(R.string.user_stoped)
                            }
                            // Code 110540 needs a "map" object; it is parsed into LoginActionBean,
                            // and if "map" is absent the generic failure toast is shown instead.
                            110540 ->
                                body.optJSONObject("map")?.let {
                                    mView.onLoginSuccess(JsonUtils.fromJson(it.toString(), LoginActionBean::class.java))
                                } ?: ViewUtils.showToast(R.string.login_failed)
                            else -> {
                                // optString returns an empty string when "msg" is missing, so the
                                // toast then falls back to login_failed.
                                val errMsg = body.optString("msg")
                                ViewUtils.showToastText(if (TextUtils.isEmpty(errMsg)) ViewUtils.getString(R.string.login_failed) else errMsg)
                            }
                        }
                    }
                })
        } else {
            mView.dismissLoading()
            ViewUtils.showToast(R.string.network_error)
        }
    }

    override fun createModel() = LoginModel()
}
