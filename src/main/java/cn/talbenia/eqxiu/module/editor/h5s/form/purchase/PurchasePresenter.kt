/*
 * Presenter for the purchase form that requests certification status, collected-fee detail, bank
 * binding state and merchant certification through PurchaseAuthRepository, then passes the results
 * to PurchaseFormView. Each public method sends one asynchronous request. Its callback treats only
 * a "code" of 200 as success, and otherwise sends the server's "msg" or a fixed error text to a
 * view method. The first three methods reach model and view through safe calls, so they do nothing
 * when either is absent, while checkCertification uses both directly.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import org.json.JSONObject
import retrofit2.Response

class PurchasePresenter : BasePresenter<PurchaseFormView, PurchaseAuthRepository>() {
    override fun createModel(): PurchaseAuthRepository {
        return PurchaseAuthRepository()
    }

    fun loadCertificationStatus() {
        // optInt falls back to 0, so a missing "obj" selects index 0, and a missing "code" takes
        // the failure branch.
        model?.checkHasAuth(object : JsonCallback(this) {
            override fun onSuccess(`object`: JSONObject) {
                if (`object`.optInt("code") == 200) {
                    val authStatus = `object`.optInt("obj")
                    view?.setSelectedIndex(authStatus)
                } else {
                    val msg = `object`.optString("msg")
                    view?.showSpuName(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view?.showSpuName("获取认证状态失败")
            }
        })
    }

    fun loadAuthDetail() {
        model?.loadAuthDetail(object : JsonCallback(this) {
            override fun onSuccess(`object`: JSONObject) {
                if (`object`.optInt("code") == 200) {
                    // Without a "map" object the call ends silently, and inside it each missing
                    // number is passed as 0.
                    val map = `object`.optJSONObject("map")
                    if (map != null) {
                        val remainFee = map.optInt("remainFee")
                        val rewardType = map.optInt("rewardType")
                        val usedFee = map.optInt("usedFee")

                        view?.setDate(remainFee, rewardType, usedFee)
                    }
                } else {
                    val msg = `object`.optString("msg")
                    view?.showMessage(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view?.showMessage("获取已收款额度失败")
            }
        })
    }

    fun loadBankBindingStatus() {
        model?.loadAuthRecord(object : JsonCallback(this) {
            override fun onSuccess(`object`: JSONObject) {
                if (`object`.optInt("code") == 200) {
                    val optJSONObject = `object`.optJSONObject("map")
                    if (optJSONObject != null) {
                        val hasBindBank = optJSONObject.optInt("hasBindBank")
                        view?.setAuthState(hasBindBank)
                    }
                } else {
                    val msg = `object`.optString("msg")
                    view?.showTitle(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view?.showTitle("获取银行卡绑定状态失败")
            }
        })
    }

    fun checkCertification() {
        // A non-200 code and a transport error both end in onSubmitSuccess, so the view gets the
        // same call for either failure.
        model.loadAuthStatus(object : LoadingJsonCallback(this) {
            override fun onSuccess(`object`: JSONObject) {
                if (`object`.optInt("code") == 200) {
                    // optString gives an empty string for a missing key, but the safe calls make
                    // status and enterpriseName null when "map" or "merchantInfo" is absent.
                    val status = `object`.optJSONObject("map")?.optString("certificationVerify")
                    val enterpriseName = `object`.optJSONObject("map")?.optJSONObject("merchantInfo")?.optString("merchantName")
                    view.showPriceRange(status, enterpriseName)
                } else {
                    view.onSubmitSuccess()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onSubmitSuccess()
            }
        })
    }
}
