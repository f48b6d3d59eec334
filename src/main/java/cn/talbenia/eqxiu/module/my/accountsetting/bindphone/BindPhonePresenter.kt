/*
 * Runs the phone-binding requests for a view: each public method hands the phone number, and
 * sometimes a code, to one CloudRequester call and routes the reply to a matching pair of success
 * and failure methods on mView. Every callback parses the JSON body into a ResultBean through a
 * private TypeToken, treats code 200 as success and any other code as failure. A parse that
 * returns null and a transport error both reach the failure method with null, so only a
 * server-side refusal carries a result. The methods share no state besides model and mView, and no
 * call order is enforced here.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.bindphone

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.account.domain.AccountMergeInfo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.operator2.CloudRequester
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class BindPhonePresenter : BasePresenter<BindPhoneView, CloudRequester>() {
    /**
     * Supplies the CloudRequester that every request method below reaches through model.
     */
    override fun createModel(): CloudRequester? = CloudRequester()

    fun sendChangePhoneCode(phone: String) {
        // Sends only the phone number through model.deleteItem, reporting success via
        // userSendCodeSuccess and any failure via sendBindCodeFail.
        model.deleteItem(phone, object : LoadingJsonCallback(this@BindPhonePresenter) {
            override fun onSuccess(body: JSONObject) {
                // Gson needs the TypeToken subclass to keep the generic ResultBean type at
                // runtime; a body with code 401 yields a non-null result and goes to
                // sendBindCodeFail(result), while an unparsable body yields null.
                val result = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(body, SendCodeTypeToken().getType())
                if (result == null) {
                    mView.sendBindCodeFail(null)
                } else if (result.code == 200) {
                    mView.userSendCodeSuccess(result)
                } else {
                    mView.sendBindCodeFail(result)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                // super.onError runs first so the base callback's error handling happens before
                // the view is told.
                super.onError(response)
                mView.sendBindCodeFail(null)
            }
        })
    }

    fun sendBindPhoneCode(phone: String) {
        // Sends only the phone number through model.queryDetail and reports through the
        // getUserInfoByPhone pair of view methods.
        model.queryDetail(phone, object : JsonCallback(this@BindPhonePresenter) {
            override fun onSuccess(body: JSONObject) {
                // Unlike the other parses, this type fills the second and third ResultBean slots
                // with AccountMergeInfo and Account, so the view receives those typed objects on
                // success.
                val result = JsonUtils.fromJsonObjectType<ResultBean<*, AccountMergeInfo, Account>>(body, AccountMergeTypeToken().getType())
                if (result == null) {
                    mView.getUserInfoByPhoneFail(null)
                } else if (result.code == 200) {
                    mView.getUserInfoByPhoneSuccess(result)
                } else {
                    mView.getUserInfoByPhoneFail(result)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.getUserInfoByPhoneFail(null)
            }
        })
    }

    fun checkPhoneCode(phone: String, code: String) {
        // Sends phone and code together through model.queryPair; a 200 reply reaches
        // userBindPhoneSuccess.
        model.queryPair(phone, code, object : JsonCallback(this@BindPhonePresenter) {
            override fun onSuccess(body: JSONObject) {
                val result = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(body, CheckCodeTypeToken().getType())
                if (result == null) {
                    mView.userBindPhoneFail(null)
                } else if (result.code == 200) {
                    mView.userBindPhoneSuccess(result)
                } else {
                    mView.userBindPhoneFail(result)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.userBindPhoneFail(null)
            }
        })
    }

    fun verifyPhoneCode(phone: String, code: String) {
        // Sends phone and code through model.queryPaged; its failures use userCheckBindCodeFail,
        // the same view method unbindPhone reports failure to.
        model.queryPaged(phone, code, object : JsonCallback(this@BindPhonePresenter) {
            override fun onSuccess(body: JSONObject) {
                val result = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(body, VerifyCodeTypeToken().getType())
                if (result == null) {
                    mView.userCheckBindCodeFail(null)
                } else if (result.code == 200) {
                    mView.userCheckCodeSuccess(result)
                } else {
                    mView.userCheckBindCodeFail(result)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.userCheckBindCodeFail(null)
            }
        })
    }

    fun sendUnbindPhoneCode(phone: String) {
        // Sends only the phone number through model.queryByName; success reaches
        // sendBindCodeSuccess and failure reaches userSendCodeFail.
        model.queryByName(phone, object : LoadingJsonCallback(this@BindPhonePresenter) {
            override fun onSuccess(body: JSONObject) {
                val result = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(body, RebindTypeToken().getType())
                if (result == null) {
                    mView.userSendCodeFail(null)
                } else if (result.code == 200) {
                    mView.sendBindCodeSuccess(result)
                } else {
                    mView.userSendCodeFail(result)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.userSendCodeFail(null)
            }
        })
    }

    fun unbindPhone(phone: String, code: String) {
        // Sends phone and code through model.unbindPhone; a 200 reply reaches
        // userCheckBindCodeSuccess.
        model.unbindPhone(phone, code, object : LoadingJsonCallback(this@BindPhonePresenter) {
            override fun onSuccess(body: JSONObject) {
                val result = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(body, UnbindTypeToken().getType())
                if (result == null) {
                    mView.userCheckBindCodeFail(null)
                } else if (result.code == 200) {
                    mView.userCheckBindCodeSuccess(result)
                } else {
                    mView.userCheckBindCodeFail(result)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.userCheckBindCodeFail(null)
            }
        })
    }

    /**
     * An anonymous-style subclass is required because a TypeToken captures its type argument only
     * when subclassed.
     */
    private class AccountMergeTypeToken : TypeToken<ResultBean<*, AccountMergeInfo, Account>>() {

    }

    /**
     * Five tokens, this one included, describe the same wildcard ResultBean type, so those replies
     * are parsed identically.
     */
    private class SendCodeTypeToken : TypeToken<ResultBean<*, *, *>>() {

    }

    private class CheckCodeTypeToken : TypeToken<ResultBean<*, *, *>>() {

    }

    private class VerifyCodeTypeToken : TypeToken<ResultBean<*, *, *>>() {

    }

    private class UnbindTypeToken : TypeToken<ResultBean<*, *, *>>() {

    }

    private class RebindTypeToken : TypeToken<ResultBean<*, *, *>>() {

    }
}
