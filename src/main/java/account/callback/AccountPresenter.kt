/*
 * Loads account and operator data through LoginModel and reports each outcome to a UserCallback
 * view. Each public method starts one request with an anonymous callback. On success, Gson parses
 * the JSON into a ResultBean using one of the nested TypeToken subclasses. The view gets the
 * success method only when the parsed result is non-null and isSuccessCode holds; otherwise it
 * gets the fail method with whatever was parsed, which may be null. Transport errors always reach
 * the fail method with null.
 */
package account.callback

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.LoginModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class AccountPresenter : BasePresenter<UserCallback, LoginModel>() {
    override fun createModel() = LoginModel()

    fun loadAccount(userId: String) {
        // Uses a plain JsonCallback, while the two methods below use LoadingJsonCallback.
        model.fetchByKey(userId, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val data: ResultBean<*, *, Account>? = JsonUtils.fromJsonObject(json, LoginAccountType().type)
                // A null parse result and a non-success code both go to onAccountFail, so the view
                // must accept a null argument.
                if (data != null && data.isSuccessCode)
                    mView.onAccountSuccess(data)
                else
                    mView.onAccountFail(data)
            }

            // Does not call super.onError. The view gets the failure with no result.
            override fun onError(response: Response<JSONObject>) {
                mView.onAccountFail(null)
            }
        })
    }

    fun loadAccountById(userId: String) {
        // Parses and routes the same way as loadAccount, but goes through fetchByToken with the
        // AccountByIdType token.
        model.fetchByToken(userId, object : LoadingJsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val data: ResultBean<*, *, Account>? = JsonUtils.fromJsonObject(json, AccountByIdType().type)
                if (data != null && data.isSuccessCode)
                    mView.onAccountSuccess(data)
                else
                    mView.onAccountFail(data)
            }

            // Like loadAccount, this skips super.onError and reports null to the view.
            override fun onError(response: Response<JSONObject>) {
                mView.onAccountFail(null)
            }
        })
    }

    fun loadOperatorInfo() {
        model.fetchCurrentUser(object : LoadingJsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val data: ResultBean<OperatorBean, *, *>? = JsonUtils.fromJsonObject(json, OperatorBeanType().type)
                if (data != null && data.isSuccessCode)
                    mView.onOperatorsSuccess(data)
                else
                    mView.onOperatorsFail(data)
            }

            override fun onError(response: Response<JSONObject>) {
                mView.onOperatorsFail(null)
            }
        })
    }

    /**
     * Subclassing TypeToken keeps the generic arguments at runtime, so Gson can build the nested
     * ResultBean; the wildcard positions stay unresolved.
     */
    class OperatorBeanType : TypeToken<ResultBean<OperatorBean, *, *>>()

    class AccountByIdType : TypeToken<ResultBean<*, *, Account>>()

    class LoginAccountType : TypeToken<ResultBean<*, *, Account>>()
}
