/*
 * Connects the privilege screen to CloudRequester for the personalized-recommend setting.
 * fetchRecommendState reads the setting and saveRecommendState writes it. Results go back to the
 * PrivilegeView: a read goes to showPrivilegeDetail, and a write goes to showPrivilegeTab or
 * dismissPrivilegeLoading.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.privilege

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.operator2.CloudRequester

import cn.talbenia.eqxiu.lib.base.base.BasePresenter

import org.json.JSONObject

import retrofit2.Response

class PrivilegeManagePresenter : BasePresenter<PrivilegeView, CloudRequester>() {

    override fun createModel(): CloudRequester {
        return CloudRequester()
    }

    /**
     * 请求网络查询个性化推荐状态
     */
    fun fetchRecommendState() {
        model.queryList(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val obj = body.optJSONObject("obj")
                // A missing obj object or status field yields 0, so such a response is shown as
                // not allowed.
                val status = obj?.optInt("status") ?: 0
                view.showPrivilegeDetail(status)
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
            }
        })
    }

    /**
     * 请求网络保存个性化推荐状态
     */
    fun saveRecommendState(value: Int) {
        model.queryById(value, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                // Only code 200 counts as saved. The view then adopts the value that was sent.
                if (code == 200) {
                    view.showPrivilegeTab(value)
                } else {
                    view.dismissPrivilegeLoading()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // Network errors also reach the view as a failure toast, after the base class has
                // handled the error.
                view.dismissPrivilegeLoading()
            }
        })
    }
}
