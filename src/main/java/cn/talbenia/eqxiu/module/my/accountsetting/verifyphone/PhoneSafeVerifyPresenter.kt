/*
 * Turns the repository's JSON replies for sending and checking SMS codes into VerifyPhoneView
 * callbacks. Each request parses the body into a ResultBean and picks one of three outcomes: no
 * bean, code 200, or any other code.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.verifyphone

import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class PhoneSafeVerifyPresenter : BasePresenter<VerifyPhoneView, PhoneVerifyRepository>() {

    override fun createModel() = PhoneVerifyRepository()

    fun sendSmsCode(phone: String, type: Int) {
        // The callback is built with this presenter. onError calls super first, so the base
        // handling runs before the view is told about the failure.
        model.requestSmsCode(phone, type, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(
                    body,
                    object : TypeToken<ResultBean<*, *, *>>() {}.type
                )
                // An unparseable body yields null and reports failure with no bean, so the view
                // gets its default null argument. A bean with code 500, for example, is passed on
                // so that its msg can be shown.
                if (resultBean == null) {
                    mView.userBindOrRelationPhoneCodeFail()
                } else if (resultBean.code == 200) {
                    mView.userBindOrRelationPhoneCodeSuccess(resultBean)
                } else {
                    mView.userBindOrRelationPhoneCodeFail(resultBean)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.userBindOrRelationPhoneCodeFail()
            }
        })
    }

    fun verifySmsCode(phone: String, code: String, type: Int) {
        // Uses the same three-way handling as sendSmsCode, but routes the outcomes to the
        // check-code callbacks.
        model.checkSmsCode(phone, code, type, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(
                    body,
                    object : TypeToken<ResultBean<*, *, *>>() {}.type
                )
                if (resultBean == null) {
                    mView.userCheckBindCodeFail()
                } else if (resultBean.code == 200) {
                    mView.userCheckBindCodeSuccess(resultBean)
                } else {
                    mView.userCheckBindCodeFail(resultBean)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.userCheckBindCodeFail()
            }
        })
    }
}
