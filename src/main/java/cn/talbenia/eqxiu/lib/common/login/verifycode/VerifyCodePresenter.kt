/*
 * Sends the phone, code and extra form fields through LoginModel.submitForm and parses the JSON
 * reply into a ResultBean. The result goes back to VerifyCodeView: code 200 calls
 * onVerifyCodeFail, and any other code calls onVerifyCodeSuccess.
 */
package cn.talbenia.eqxiu.lib.common.login.verifycode

import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.LoginModel
import org.json.JSONObject
import retrofit2.Response

class VerifyCodePresenter : BasePresenter<VerifyCodeView, LoginModel>() {

    override fun createModel() = LoginModel()

    fun checkVerifyCode(
        phone: String,
        code: String,
        map: Map<String, String>
    ) {
        model.submitForm(phone, code, map, object : LoadingJsonCallback(this) {

            override fun onSuccess(body: JSONObject) {
                try {
                    // A parse or cast failure falls to the catch, which passes null so the
                    // fragment shows its generic retry message.
                    val bean = JsonUtils.fromJsonObjectType(body, ResultBeanTypeToken().type) as ResultBean<*, *, String>
                    if (bean.code == 200) {
                        view.onVerifyCodeFail(bean)
                    } else {
                        view.onVerifyCodeSuccess(bean)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    view.onVerifyCodeSuccess(null)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // Request errors show a fixed message here and call neither result callback.
                super.onError(response)
                view.showInfo("验证码校验失败，请重试")
            }
        })
    }
}
