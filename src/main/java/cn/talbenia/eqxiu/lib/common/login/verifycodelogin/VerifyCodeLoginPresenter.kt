/*
 * Logs a user in with a phone number and verification code, or sets a password, through
 * LoginModel, and reports the outcome to the view. Each path sends its request, parses the JSON
 * reply into a ResultBean using a Gson type token, and sorts it three ways. A null bean calls the
 * fail callback with null, code 200 calls the success callback, and any other code calls the fail
 * callback with the bean. A code login whose map reports a registration also stores a preference
 * flag and makes a follow-up model.register call whose reply is ignored.
 */
package cn.talbenia.eqxiu.lib.common.login.verifycodelogin

import app.config2.R
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.ScreenUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.LoginModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class VerifyCodeLoginPresenter : BasePresenter<VerifyCodeLoginView, LoginModel>() {

    override fun createModel(): LoginModel = LoginModel()

    fun loginByVerifyCode(phoneNum: String, code: String) {
        // Without a network the method returns after the toast, so no request is made and the view
        // gets no callback.
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(R.string.network_error)
            return
        }
        val params: Map<String, String> = mapOf(
            "phone" to phoneNum,
            "code" to code
        )

        model.updateInfo(params, object: LoadingJsonCallback(this@VerifyCodeLoginPresenter) {

            override fun onSuccess(body: JSONObject) {
                try {
                    // The TypeToken subclass keeps the generic arguments at runtime, so Gson can
                    // build the LoginActionBean and Account parts instead of plain maps.
                    val bean: ResultBean<*, LoginActionBean, Account>? = JsonUtils.fromJsonObjectType(
                        body,
                        VerifyCodeLoginTypeToken().type
                    )
                    // For example, code 200 goes to onQuickLoginSuccess, while code 500 goes to
                    // onQuickLoginFail with the bean, so the view still receives the server's
                    // reply.
                    when {
                        bean == null -> {
                            mView.onQuickLoginFail(null)
                        }
                        bean.code == 200 -> {
                            // A missing map counts as not registered. The flag is written before
                            // the view hears of success, so the view can already read it.
                            if (bean.map?.isRegister() == true) {
                                PreferenceUtils.putCommBoolean("new_user_gift", true)
                                fetchUserInfo()
                            }
                            mView.onQuickLoginSuccess(bean)
                        }
                        else -> {
                            mView.onQuickLoginFail(bean)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mView.onQuickLoginFail(null)
                }

            }
        })
    }

    fun loginByPassword(password: String) {
        model.fetchOperators(password, object : LoadingJsonCallback(this@VerifyCodeLoginPresenter) {

            override fun onSuccess(body: JSONObject) {
                // There is no try block here, so a parse exception leaves this callback instead of
                // reaching onUserSetPwdFail.
                val beanPwdLogin: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(
                    body,
                    PasswordLoginTypeToken().type
                )
                when {
                    beanPwdLogin == null -> {
                        mView.onUserSetPwdFail(null)
                    }
                    beanPwdLogin.code == 200 -> {
                        mView.onUserSetPwdSuccess(beanPwdLogin)
                    }
                    else -> {
                        mView.onUserSetPwdFail(beanPwdLogin)
                    }
                }
            }

            // Any error response reports failure with a null bean, which is the same signal as an
            // unparseable body.
            override fun onError(response: Response<JSONObject>?) {
                mView.onUserSetPwdFail(null)
            }

        })
    }

    /**
     * Its wildcard first argument leaves that part of ResultBean untyped.
     */
    private class VerifyCodeLoginTypeToken : TypeToken<ResultBean<*, LoginActionBean, Account>>()

    private class PasswordLoginTypeToken : TypeToken<ResultBean<*, *, *>>()

    /**
     * The request is fire-and-forget, because the empty onSuccess discards the reply.
     */
    private fun fetchUserInfo() {
        model.register(ScreenUtils.getDeviceId(), ScreenUtils.getAndroidId(), object : JsonCallback(this@VerifyCodeLoginPresenter) {

            override fun onSuccess(body: JSONObject) {}
        })
    }

}
