package app.userinfo

import app.operator2.CloudRequester
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import org.json.JSONObject
import retrofit2.Response

/**
 * Network errors and unparseable replies both end in onVerifyFailed(null); only a parsed reply reaches
 * the code check.
 */
class UserInfoPresenter : BasePresenter<UserInfoView, CloudRequester>() {
    override fun createModel(): CloudRequester {
        return CloudRequester()
    }

    fun loadUserInfo(params: JSONObject) {
        model.submitJson(params, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                view.onVerifyFailed(null)
            }

            // An unparseable body gives onVerifyFailed(null), code 200 gives onVerifySuccess, and any
            // other code passes the bean to onVerifyFailed.
            override fun onSuccess(body: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(
                    body, ResultBeanTypeToken().type
                )
                if (resultBean == null) {
                    view.onVerifyFailed(null)
                } else {
                    if (resultBean.code == 200) {
                        view.onVerifySuccess(resultBean)
                    } else {
                        view.onVerifyFailed(resultBean)
                    }
                }
            }
        })
    }
}
