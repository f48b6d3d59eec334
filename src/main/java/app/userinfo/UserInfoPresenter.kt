package app.userinfo

import app.operator2.CloudRequester
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import org.json.JSONObject
import retrofit2.Response

/**
 * Network errors and unparseable replies both end in onUserInfoError; only a parsed reply reaches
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
                view.onUserInfoError()
            }

            // An unparseable body gives onUserInfoError, code 200 gives onUserInfoLoaded, and any
            // other code passes the bean to onUserInfoLoadFailed.
            override fun onSuccess(body: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(
                    body, ResultBeanTypeToken().type
                )
                if (resultBean == null) {
                    view.onUserInfoError()
                } else {
                    if (resultBean.code == 200) {
                        view.onUserInfoLoaded(resultBean)
                    } else {
                        view.onUserInfoLoadFailed(resultBean)
                    }
                }
            }
        })
    }
}
