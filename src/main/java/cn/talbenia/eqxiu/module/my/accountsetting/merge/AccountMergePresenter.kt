/*
 * Presenter that runs the three phone-merge requests through AccountMergeApi and turns each JSON
 * reply into calls on the MergeView. Every request uses a LoadingJsonCallback bound to this
 * presenter, and each onError override calls super before it notifies the view. Replies are read
 * in one of two ways: by pulling the code field straight from the JSON, or by parsing it into a
 * ResultBean through JsonUtils with the AccountResultType or BindResultType token. In both cases,
 * a code of 200 counts as success.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.ResultBean

import app.util.JsonUtils
import app.net.LoadingJsonCallback

import org.json.JSONObject

import retrofit2.Response

class AccountMergePresenter : BasePresenter<MergeView, AccountMergeApi>() {

    override fun createModel() = AccountMergeApi()

    fun requestPhoneCode(phone: String) {
        model.requestCode(phone, object : LoadingJsonCallback(this) {

            override fun onSuccess(body: JSONObject) {
                // The unchecked cast relies on the token's type. A failed parse gives null, and
                // the safe calls below handle that.
                val result = JsonUtils.fromJsonObjectType(body, AccountResultType().type) as ResultBean<*, *, Account>?
                val account = result?.obj
                // The missing account is checked first, so a reply with code 200 but no obj still
                // reaches showErrorMessage instead of mergeAccountSuccess.
                if (account == null) {
                    mView.showErrorMessage(result?.msg)
                } else if (result?.code == 200) {
                    mView.mergeAccountSuccess(account)
                } else {
                    mView?.showErrorMessage(result?.msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showErrorMessage("换绑手机号失败")
            }
        })
    }

    fun verifyCode(phone: String, code: String) {
        model.verifyCode(phone, code, object : LoadingJsonCallback(this) {

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.mergeAccountFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                // On success this only hides the loading indicator, so the caller gets no other
                // success signal from verifyCode.
                if (body.optInt("code") == 200) {
                    mView.hideLoading()
                } else {
                    mView.mergeAccountFail(body.optString("msg"))
                }
            }
        })
    }

    fun relatePhone(phone: String, code: String) {
        model.relatePhone(phone, code, object : LoadingJsonCallback(this) {

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showErrorMessage(null)
            }

            override fun onSuccess(body: JSONObject) {
                // A null result (an unparseable body) goes to showErrorMessage, a code of 200 goes
                // to relatePhoneSuccess, and every other code goes to relatePhoneFail with the
                // whole bean.
                val result = JsonUtils.fromJsonObjectType(body, BindResultType().type) as ResultBean<*, BindOrRelationResult, *>?

                if (result == null) {
                    mView.showErrorMessage(null)
                } else if (result.code == 200) {
                    mView.relatePhoneSuccess(result)
                } else {
                    mView.relatePhoneFail(result)
                }
            }
        })
    }
}
