/*
 * Wraps PayDataSource calls for the deposit screen and forwards the parsed results to DepositView.
 * Each query passes a JsonCallback built with this presenter and accepts only responses whose code
 * is 200, reading the value from "obj" or "map". Any other code produces no view call. Results are
 * delivered only while view is non-null.
 */
package cn.talbenia.eqxiu.module.my.auth.enterprise.deposit

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.PayDataSource
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class EnterpriseDepositPresenter : BasePresenter<DepositView, PayDataSource>() {

    override fun createModel(): PayDataSource = PayDataSource()

    fun queryAccountBalance(specificUserId: String) {
        model?.getAccountBalance(specificUserId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val jsonObject = body.optJSONObject("obj")
                    // Parses "obj" into an AccountBalanceBean. The result reaches showBalance even
                    // when it is null, and in that case the displayed total stays unchanged.
                    val accountBalanceBean = JsonUtils.fromJsonObjectType<AccountBalanceBean>(jsonObject, object : TypeToken<AccountBalanceBean>() {
                    }.type)
                    view?.showBalance(accountBalanceBean)
                }
            }

            // Errors are ignored here, so a failed request leaves the previously shown balance in
            // place.
            override fun onError(response: Response<JSONObject>) {

            }
        })
    }

    fun queryRemainBalance(specificUserId: String) {
        model?.getCloseAnAccount(specificUserId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val jsonObject = body.optJSONObject("map")
                    if (jsonObject != null) {
                        // The key is read as spelled. JSONObject.optInt returns 0 when the key is
                        // missing, which displays as 0.00.
                        val optInt = jsonObject.optInt("remainBlance")
                        view?.showWithdrawFailure(optInt)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {

            }
        })
    }

    fun queryAccountType() {
        model?.hasAuth(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // A missing or non-numeric "obj" yields 0, which the fragment treats as the
                    // real-name account type.
                    val optInt = body.optInt("obj")
                    view?.showAccountType(optInt)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
            }
        })
    }

    fun queryBankBindStatus() {
        model?.fetchDepositConfig(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val jsonObject = body.optJSONObject("map")
                    jsonObject?.let {
                        // A missing hasBindBank yields 0, which the fragment treats as not bound
                        // and answers with the binding dialog.
                        val optInt = jsonObject.optInt("hasBindBank")
                        view?.setBindState(optInt)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
            }
        })
    }

}
