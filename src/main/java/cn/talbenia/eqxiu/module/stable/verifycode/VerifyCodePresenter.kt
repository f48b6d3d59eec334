/*
 * Presenter for the phone verification and binding screens: each public method sends one request
 * through the PhoneBindApi model, using a LoadingJsonCallback bound to this presenter, and reports
 * the outcome to mView. Every success body is decoded into a ResultBean with a Gson TypeToken and
 * then sorted three ways: a null bean fails with null, code 200 succeeds, and any other code fails
 * with the bean. onError first runs the base callback's handling and then reports failure with
 * null. The view can tell a transport error or undecodable body (null) from a server rejection (a
 * bean carrying its code). Only sendCode decodes typed payloads; the other methods read only the
 * code.
 */
package cn.talbenia.eqxiu.module.stable.verifycode

import app.net.LoadingJsonCallback
import app.util.JsonConverter
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.account.domain.AccountMergeInfo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class VerifyCodePresenter : BasePresenter<VerifyCodeView, PhoneBindApi>() {
    private var pendingPhone = ""

    /**
     * Supplies the PhoneBindApi that serves as model for every request below; the base class's
     * second type parameter gives model this type.
     */
    override fun createModel(): PhoneBindApi {
        return PhoneBindApi()
    }

    /**
     * 发送手机验证码接口调用
     *
     * @param phone
     */
    fun sendCode(phone: String) {
        // Queries account info for the phone through getUserInfoByPhone, so a successful bean can
        // carry merge info and an account for the view.
        model.getUserInfoByPhone(phone, object : LoadingJsonCallback(this){
            override fun onError(response: retrofit2.Response<JSONObject>?) {
                // The base handling runs before the view is told, and the view gets null because
                // no body was decoded.
                super.onError(response)
                mView.getUserInfoByPhoneFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val jsonConverter = JsonConverter.instance
                // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson
                // can build AccountMergeInfo and Account inside the bean instead of untyped maps.
                val type = object : TypeToken<ResultBean<*, AccountMergeInfo, Account>>() {}.type
                val bean:ResultBean<*, AccountMergeInfo, Account>? = JsonUtils.fromJsonObjectType(
                        body,
                        type
                ) as ResultBean<*, AccountMergeInfo, Account>?
                if(null == bean){
                    mView.getUserInfoByPhoneFail(null)
                }else if (bean.code == 200) {
                    mView.getUserInfoByPhoneSuccess(bean)
                } else {
                    mView.getUserInfoByPhoneFail(bean)
                }
            }
        })

    }

    /**
     * 发送验证码接口
     *
     * @param phone
     * @param type
     */
    fun sendCodeByType(phone: String, type: Int) {
        // Requests a code for the phone, with type passed unchanged to
        // userBindOrRelationPhoneCode.
        model.userBindOrRelationPhoneCode(phone, type, object : LoadingJsonCallback(this){
            override fun onError(response: retrofit2.Response<JSONObject>?) {
                super.onError(response)
                mView.userBindOrRelationPhoneCodeFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val jsonConverter = JsonConverter.instance
                // Wildcards suffice here because only bean.code is read before the bean is handed
                // on.
                val type = object : TypeToken<ResultBean<*, *, *>>() {}.type
                val bean: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(
                        body,
                        type
                ) as ResultBean<*, *, *>?
                if(null == bean){
                    mView.userBindOrRelationPhoneCodeFail(null)
                }else if (bean.code == 200) {
                    mView.userCheckBindCodeSuccess(bean)
                } else {
                    mView.userBindOrRelationPhoneCodeFail(bean)
                }
            }
        })
    }

    /**
     * 第三方帐户绑定手机号
     *
     * @param phone
     * @param code
     */
    fun checkCode(phone: String, code: String) {
        // Sends phone and the entered code to userBindPhone; the bean goes through the same null,
        // 200, other sorting as above.
        model.userBindPhone(phone, code, object : LoadingJsonCallback(this){
            override fun onError(response: retrofit2.Response<JSONObject>?) {
                super.onError(response)
                mView.userBindPhoneFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val jsonConverter = JsonConverter.instance
                val type = object : TypeToken<ResultBean<*, *, *>>() {}.type
                val bean: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(
                        body,
                        type
                ) as ResultBean<*, *, *>?
                if(null == bean){
                    mView.userBindPhoneFail(null)
                }else if (bean.code == 200) {
                    mView.userBindOrRelationPhoneCodeSuccess(bean)
                } else {
                    mView.userBindPhoneFail(bean)
                }

            }
        })
    }

    /**
     * 绑定 解绑 第三方合并帐号
     *
     * @param phone  手机号
     * @param code   验证码
     * @param type
     * @param isBind
     */
    fun bindPhone(phone: String, code: String, type: Int, isBind: Int) {
        // Passes phone, code, type and isBind to userCheckBindCode in that order; isBind is an Int
        // passed through unchanged.
        model.userCheckBindCode(phone, code, type,isBind,object : LoadingJsonCallback(this){
            override fun onError(response: retrofit2.Response<JSONObject>?) {
                super.onError(response)
                mView.userCheckBindCodeFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val jsonConverter = JsonConverter.instance
                val type = object : TypeToken<ResultBean<*, *, *>>() {}.type
                val bean: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(
                        body,
                        type
                ) as ResultBean<*, *, *>?
                if(null == bean){
                    mView.userCheckBindCodeFail(null)
                }else if (bean.code == 200) {
                    mView.userBindPhoneSuccess(bean)
                } else {
                    mView.userCheckBindCodeFail(bean)
                }
            }
        })
    }
}
