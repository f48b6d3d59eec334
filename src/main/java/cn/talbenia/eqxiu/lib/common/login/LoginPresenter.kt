/*
 * Drives the login screen's network calls through LoginModel and reports each outcome to
 * LoginView. Quick login takes two requests. quickLogin checks the network, records loginType and
 * asks the model for a key string, then hashes it with LoginAgreement.buildSmsToken. verifyLogin
 * then submits phone, type, token and key. Every response is parsed into a ResultBean through
 * JsonUtils with a TypeToken. Whether the bean is null, and its code, choose which view callback
 * runs.
 */
package cn.talbenia.eqxiu.lib.common.login

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import org.json.JSONObject
import app.config2.StringIds
import retrofit2.Response
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.ViewUtils

class LoginPresenter : BasePresenter<LoginView, LoginModel>() {

    /**
     * Set only by quickLogin before its first request, and read in that request's callback as the
     * type folded into the token.
     */
    var loginType: String = ""
        private set

    override fun createModel(): LoginModel {
        return LoginModel()
    }

    fun fetchOperatorInfo() {
        model.fetchCurrentUser(object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val typeToken = object : TypeToken<ResultBean<OperatorBean, *, *>>() {}.type
                val operatorBean = JsonUtils.fromJsonObjectType<ResultBean<OperatorBean, *, *>>(body, typeToken)
                // A null parse result and a non-success code both go to getUserOperatorsFail, so
                // that callback must accept a null bean; onError passes null too.
                if (operatorBean != null && operatorBean.isSuccessCode) {
                    mView.getUserOperatorsSuccess(operatorBean)
                } else {
                    mView.getUserOperatorsFail(operatorBean)
                }
            }
            override fun onError(response: Response<JSONObject>?) {
                mView.getUserOperatorsFail(null)
            }
        })
    }

    fun quickLogin(phoneNum: String) {
        // Without a network the toast is the only feedback; no view callback fires.
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(StringIds.network_error)
            return
        }
        this.loginType = "quickLogin"
        model.fetchByPair(phoneNum, "1", object : JsonCallback(this@LoginPresenter) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onOperationDone(null, "")
            }

            override fun onSuccess(body: JSONObject) {
                val type = object : TypeToken<ResultBean<*, *, String>>() {}.type
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*, *, String>>(body, type)
                if (resultBean == null) {
                    mView.onOperationDone(resultBean, "")
                } else {
                    if (resultBean.code == 200) {
                        // The response obj string is used twice: as the key hashed into the token,
                        // and as the fourth field sent by verifyLogin.
                        val hmsSmsOrGtForV2 = LoginAgreement.buildSmsToken(phoneNum, resultBean.obj!!, loginType)
                        verifyLogin(phoneNum, "1", hmsSmsOrGtForV2, resultBean.obj!!)
                    } else {
                        mView.onOperationDone(resultBean, "")
                    }
                }
            }
        })
    }

    fun sendSmsCode(phoneNum: String) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(StringIds.network_error)
            return
        }
        model.fetchCaptcha(phoneNum, object : JsonCallback(this@LoginPresenter) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onOperationDone(null, "")
            }

            override fun onSuccess(body: JSONObject) {
                val type = object : TypeToken<ResultBean<*, *, *>>() {}.type
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(body, type)
                // A parsed bean with code 200 goes to onOperationFail; every other outcome, null
                // included, goes to onOperationDone, so the view must handle both.
                if (resultBean != null && resultBean.code == 200) {
                    mView.onOperationFail(resultBean, "")
                } else {
                    mView.onOperationDone(resultBean, "")
                }
            }
        })
    }

    /**
     * Second step of quickLogin; type arrives as "1" from there and is passed to every view
     * callback with the result.
     */
    private fun verifyLogin(phone: String, type: String,
                            smsToken: String, verifyCodeOrGtJson: String) {
        model.submitFourFields(phone, type, smsToken, verifyCodeOrGtJson, object : JsonCallback(this@LoginPresenter) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onOperationDone(null, type)
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    // This local loginType holds the Gson Type and shadows the presenter property
                    // inside this block.
                    val loginType = object : TypeToken<ResultBean<*, *, *>>() {}.type
                    val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(body, loginType)
                    if (resultBean == null) {
                        mView.onOperationDone(resultBean, type)
                    } else if (resultBean.code == 200) {
                        mView.onOperationFail(resultBean, type)
                    } else {
                        mView.onOperationDone(resultBean, type)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mView.onOperationDone(null, type)
                }
            }
        })
    }

}
