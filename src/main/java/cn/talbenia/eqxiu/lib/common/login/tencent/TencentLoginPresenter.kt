package cn.talbenia.eqxiu.lib.common.login.tencent

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.ScreenUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.LoginModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * One-tap (operator token) login: exchanges the SDK token for a session and reports the result.
 */
class TencentLoginPresenter : BasePresenter<TencentLoginView, LoginModel>() {

    override fun createModel(): LoginModel = LoginModel()

    fun loginByToken(token: String) {
        model.fetchByToken(token, object : LoadingJsonCallback(this@TencentLoginPresenter) {
            override fun onSuccess(body: JSONObject) {
                val bean: ResultBean<*, LoginActionBean, Account>? =
                    JsonUtils.fromJsonObjectType(body, TokenLoginTypeToken().type)
                if (bean != null && bean.code == 200) {
                    view.onFlashSdkQuickLoginSuccess(bean)
                } else {
                    view.onFlashSdkQuickLoginFail(bean)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                view.onFlashSdkQuickLoginFail(null)
            }
        })
    }

    /**
     * Registers the new user in the background (for the new-user gift); the answer is not used.
     */
    fun fetchAuthConfig() {
        model.register(ScreenUtils.getDeviceId(), ScreenUtils.getAndroidId(), object : JsonCallback(this@TencentLoginPresenter) {
            override fun onSuccess(body: JSONObject) {}
        })
    }

    private class TokenLoginTypeToken : TypeToken<ResultBean<*, LoginActionBean, Account>>()
}
