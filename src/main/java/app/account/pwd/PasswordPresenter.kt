/*
 * Sends a new password through the model's queryTemplate call and turns the reply into one view
 * call. Code 200 gives success, any other code gives failure with the result, and an unparsable
 * body or failed request gives failure with no argument.
 */
package app.account.pwd

import app.net.LoadingJsonCallback
import app.operator2.CloudRequester
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class PasswordPresenter : BasePresenter<UserPwdView, CloudRequester>() {

    override fun createModel() = CloudRequester()

    fun changePassword(password: String) {
        model.queryTemplate(password, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.userSetPwdFail()
            }

            override fun onSuccess(body: JSONObject) {
                // Parses the body with PasswordResultType's generic type. A null result means the
                // body did not map to a ResultBean, so the view gets the argument-free failure.
                val result = JsonUtils.parseJsonObject(body, PasswordResultType().type) as ResultBean<*, *, *>?
                if (null == result) {
                    mView.userSetPwdFail()
                } else if (result.code == 200) {
                    mView.userSetPwdSuccess(result)
                } else {
                    mView.userSetPwdFail(result)
                }
            }
        })
    }

    class PasswordResultType : TypeToken<ResultBean<*, *, *>>()
}
