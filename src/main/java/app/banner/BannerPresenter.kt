/*
 * Fetches a pop-up banner and claims coupons through BannerModel, then turns each JSON reply into
 * view calls or toasts. Every banner failure path ends in hideBanner, and the banner shows only
 * when a 200 reply carries an "obj" that converts to an Operate. Coupon replies are read in two
 * layers: the outer "code" must be 200, and the inner "obj" number then picks the toast.
 */
package app.banner

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.EqxOperateBannerDomain
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.ViewUtils
import org.json.JSONObject
import retrofit2.Response

class BannerPresenter : BasePresenter<BannerView, BannerModel>() {

    companion object {
        private val TAG = BannerPresenter::class.java.simpleName
    }

    override fun createModel() = BannerModel()

    /**
     * The view is reached through mView?, so a reply that arrives after the view is gone changes
     * nothing on screen.
     */
    fun loadBanner(parseInt: Int) {
        model?.requestBanner(parseInt, object :JsonCallback(this@BannerPresenter){
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                mView?.hideBanner()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val operateJson = body.optJSONObject("obj")
                    var operate: EqxOperateBannerDomain.Operate? = null
                    // Operate is a local var assigned inside a lambda, so Kotlin cannot smart-cast
                    // it to non-null, and the show call below needs the !! operator.
                    operateJson?.let { operate = JsonUtils.fromJsonObject(it, EqxOperateBannerDomain.Operate::class.java) }
                    if (operate != null) {
                        mView?.showOperateBanner(operate!!)
                    } else {
                        mView?.hideBanner()
                    }
                } else {
                    mView?.hideBanner()
                }
            }
        })
    }

    /**
     * If the outer code is not 200, onSuccess shows no toast at all, and only onError shows the
     * generic failure message.
     */
    fun receiveCoupon(couponId: String) {
        model?.requestCoupon(couponId, object :JsonCallback(this){
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                ViewUtils.showToast("领取优惠券失败")
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    JsonUtils.fromJsonType<List<Int>>(body.optString("list"), IntegerListToken().type)
                    // Each known inner code maps to its own toast message, and any other value,
                    // including a missing "obj" that optInt reads as 0, gets the generic failure
                    // toast.
                    if (body.optInt("obj") == 200) {
                        ViewUtils.showToast("优惠券领取成功")
                    } else if (body.optInt("obj") == 800008) {
                        ViewUtils.showToast("领取优惠券过期")
                    } else if (body.optInt("obj") == 800004) {
                        ViewUtils.showToast("超过领取次数")
                    } else if (body.optInt("obj") == 800003) {
                        ViewUtils.showToast("超过可领最大数")
                    } else if (body.optInt("obj") == 800023) {
                        ViewUtils.showToast("领取优惠券异常")
                    } else {
                        ViewUtils.showToast("领取优惠券失败")
                    }
                }
            }
        })
    }


}
