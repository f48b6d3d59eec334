/*
 * Loads the benefit list and one coupon page through CouponBenefitRepository and reports each
 * result to the view. Each response, parsed or failed, leads to exactly one view callback:
 * benefits end in showBenefits or hideLoading, and coupons end in showCoupons or
 * loadCouponsFailed.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.all

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResponseBean
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean
import cn.talbenia.eqxiu.module.my.couponbenefit.BenefitBean
import cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitRepository
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class AllCouponBenefitPresenter : BasePresenter<CouponBenefitView, CouponBenefitRepository>() {
    override fun createModel() = CouponBenefitRepository()

    fun loadBenefits() {
        model.getBenefits(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The benefit array is read from the body's "list" field, and a parse that yields
                // null is handled the same way as a network error.
                val data: ArrayList<BenefitBean>? = JsonUtils.fromJsonType(body.optString("list"), BenefitListType().type)
                if (data != null) {
                    view.showBenefits(data)
                } else {
                    view.hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                view.hideLoading()
            }
        })
    }

    fun loadCoupons() {
        model.getCoupons(0, 0, 1, 3, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val data: ResponseBean<CouponBean>? = JsonUtils.fromJsonObjectType(body, CouponListResponseType().type)
                // Coupons are shown only when parsing succeeds, isSuccess is true and code equals
                // 200; anything else reports a failure.
                if (data != null && data.isSuccess && data.code == 200) {
                    view.showCoupons(data)
                } else {
                    view.loadCouponsFailed()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                view.loadCouponsFailed()
            }
        })
    }
}
