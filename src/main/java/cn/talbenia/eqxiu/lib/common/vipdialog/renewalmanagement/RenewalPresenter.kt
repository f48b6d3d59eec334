/*
 * Runs the three renewal requests through PlatformRequester and reports each outcome to the
 * attached RenewalManagementView. Each method hands the model a JsonCallback. Network errors and
 * replies whose code is not 200 are mapped onto the view's failure methods. Both the activity and
 * the cancel dialog use it.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.renewalmanagement

import app.json.PlatformRequester
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class RenewalPresenter : BasePresenter<RenewalManagementView, PlatformRequester>() {
    override fun createModel(): PlatformRequester = PlatformRequester()

    fun loadRenewalInfo() {
        model.loadAll(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.hideLoading()
            }

            override fun onSuccess(body: JSONObject) {
                val renewalInfo: RenewalInfo? =
                    JsonUtils.fromJson(body.optString("map"), RenewalInfoTypeToken().type)
                if (renewalInfo != null) {
                    view.showRenewalInfo(renewalInfo)
                } else {
                    view.hideLoading()
                }
            }
        })
    }

    fun cancelRenewal() {
        model.loadDefaults(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showLoading6()
            }

            override fun onSuccess(body: JSONObject) {
                // optInt yields 0 when code is missing, so such replies take the failure path.
                if (body.optInt("code") == 200) {
                    view.showEmpty()
                } else {
                    view.showLoading6()
                }
            }
        })
    }

    fun loadRenewalDetail(mediaIds: String) {
        model.loadAdProducts(mediaIds, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showError6()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    view.showRenewalDetail(body)
                } else {
                    view.showError6()
                }
            }
        })
    }
}
