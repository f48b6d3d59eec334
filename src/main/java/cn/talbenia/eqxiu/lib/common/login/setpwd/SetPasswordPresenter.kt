/*
 * Sends the verification key and new password through LoginModel.verifyCode with a loading
 * callback, then parses the reply into a ResultBean and reports to SetPwdView. Code 200 calls
 * onResetPasswordSuccess. Any other code passes the bean to onResetPasswordFail so its msg can be
 * shown, while a null or unparseable reply passes null so the view uses its generic message.
 */
package cn.talbenia.eqxiu.lib.common.login.setpwd

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.LoginModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import app.net.LoadingJsonCallback
import app.util.JsonUtils

/**
 * 设置密码Presenter
 */
class SetPasswordPresenter : BasePresenter<SetPwdView, LoginModel>() {

    fun resetPassword(key: String, password: String) {
        model.verifyCode(
            key,
            password,
            object : LoadingJsonCallback(this) {
                override fun onSuccess(body: JSONObject) {

                    // Parsing errors are caught so a malformed body still ends in
                    // onResetPasswordFail(null) instead of leaving the screen with no answer.
                    try {
                        val resultBean =
                            JsonUtils.fromJsonObject<ResultBean<*, *, *>>(body, object :
                                TypeToken<ResultBean<*, *, *>>() {
                            }.type)
                        if (resultBean == null) {
                            mView.onResetPasswordFail(null)
                        } else if (resultBean.code == 200) {
                            mView.onResetPasswordSuccess()
                        } else {
                            mView.onResetPasswordFail(resultBean)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mView.onResetPasswordFail(null)
                    }

                }
            })
    }

    override fun createModel(): LoginModel {
        return LoginModel()
    }
}
