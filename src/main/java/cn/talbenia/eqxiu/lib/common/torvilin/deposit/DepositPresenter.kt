/*
 * Drives the deposit screen: each public method starts one asynchronous request through
 * PayDataSource and forwards the outcome to DepositView from JsonCallback overrides. Every model
 * and view call uses a safe call, so nothing is requested when the model is null and nothing is
 * shown when no view is attached. createModel supplies a fresh PayDataSource, and every callback
 * is constructed with this presenter.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.deposit

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.PayDataSource

import app.net.JsonCallback
import app.util.JsonUtils

import java.net.URLEncoder
import java.util.HashMap

import org.json.JSONObject

import retrofit2.Response

class DepositPresenter : BasePresenter<DepositView, PayDataSource>() {

    override fun createModel(): PayDataSource? {
        return PayDataSource()
    }

    fun loadAccountBalance() {
        model?.fetchAccountBalance(object : JsonCallback(this) {
            override fun onSuccess(rootJson: JSONObject) {
                // Only code 200 updates the view; other codes and errors leave it unchanged. The
                // obj payload goes through AccountBalanceTypeToken so JsonUtils returns an
                // AccountBalanceBean, which may be null.
                if (200 == rootJson.optInt("code")) {
                    val dataJson = rootJson.optJSONObject("obj")
                    val accountBalance: AccountBalanceBean? =
                        JsonUtils.fromJson(dataJson, AccountBalanceTypeToken().type)
                    view?.showAccountBalance(accountBalance)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
            }
        })
    }

    fun loadNickName(appId: String) {
        model?.fetchNickName(appId, object : JsonCallback(this) {
            override fun onSuccess(jsonObject: JSONObject) {
                val dataJson = jsonObject.optJSONObject("data")
                // A missing data object shows the tip with an empty name; getString throws
                // JSONException if data lacks nickName.
                if (dataJson == null) {
                    view?.showDepositTip("")
                } else {
                    val name = dataJson.getString("nickName")
                    view?.showDepositTip(name)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view?.hideLoading()
            }
        })
    }

    fun transferAmount(appId: String, amount: String) {
        model?.transfer(appId, amount, object : JsonCallback(this) {
            override fun onSuccess(jsonObject: JSONObject) {
                // optBoolean defaults to false, so a response without success counts as failure
                // and errMessage, empty if absent, goes to showOrderId.
                val success = jsonObject.optBoolean("success")
                val msg = jsonObject.optString("errMessage")
                if (success) {
                    view?.onDepositSuccess()
                } else {
                    view?.showOrderId(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // A network error passes null to showOrderId, unlike a failed response, which
                // passes a string.
                view?.showOrderId(null)
            }

        })
    }

    fun getAlipayAuthCode(appId: String) {
        val params = HashMap<String, String>()
        params["appId"] = appId
        // The whole query string is URL-encoded as UTF-8, so its & and = characters travel escaped
        // inside one param value instead of splitting into fields.
        params["param"] =
            URLEncoder.encode(
                "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=%s&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=%s&target_id=%s",
                "UTF-8"
            )
        model?.createAlipayAuth(params, object : JsonCallback(this@DepositPresenter) {
            override fun onSuccess(jsonObject: JSONObject) {
                val code = jsonObject.optInt("code")
                // On code 200 the obj string goes to showDepositError; any other code, and
                // onError, call showLoading3.
                if (code == 200) {
                    val authInfo = jsonObject.optString("obj")
                    view?.showDepositError(authInfo)
                } else {
                    view?.showLoading3()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view?.showLoading3()
            }
        })
    }

    fun bindAlipayAccount(appId: String, oauthCode: String) {
        model?.bindAlipayAuth(appId, oauthCode, object : JsonCallback(this) {

            // Any successful response calls showEmptyState without reading the body; on error only
            // JsonCallback's own onError runs.
            override fun onSuccess(jsonObject: JSONObject) {
                view?.showEmptyState()
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
            }
        })
    }
}
