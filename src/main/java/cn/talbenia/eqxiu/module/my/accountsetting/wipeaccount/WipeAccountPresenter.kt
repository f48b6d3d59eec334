/*
 * Sends the account-deletion request through CloudRequester and turns the JSON reply into a single
 * view callback. deleteAccount calls queryCount with a LoadingJsonCallback and parses the body
 * into a ResultBean using ResultBeanTypeToken. A code of 200 goes to userAccountCancelOk, while
 * any other code or a failed parse goes to userAccountCancelFail.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount

import app.net.LoadingJsonCallback
import app.operator2.CloudRequester
import app.util.JsonUtils

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean

import org.json.JSONObject

import retrofit2.Response

class WipeAccountPresenter : BasePresenter<WipeAccountView, CloudRequester>() {
    override fun createModel(): CloudRequester {
        return CloudRequester()
    }

    fun deleteAccount(userId: String) {
        mModel.queryCount(userId, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject?>?) {
                // The base error handling runs first, then the view receives null to show that no
                // server result exists.
                super.onError(response)
                mView.userAccountCancelFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val typeToken = ResultBeanTypeToken()
                val resultBean: ResultBean<*, *, *>? = JsonUtils.fromJsonObject(body, typeToken.getType())
                if (resultBean == null) {
                    mView.userAccountCancelFail(null)
                } else {
                    // Only 200 counts as success; a reply with code 500, for example, passes the
                    // bean to the failure path so its msg is shown.
                    if (resultBean.code == 200) {
                        mView.userAccountCancelOk(resultBean)
                    } else {
                        mView.userAccountCancelFail(resultBean)
                    }
                }
            }
        })
    }


}
