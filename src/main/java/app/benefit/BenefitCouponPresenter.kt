/*
 * Loads one page of benefit-area coupons and claims a single coupon, reporting each outcome to the
 * view. Both methods send their request through the repository returned by createModel and answer
 * on mView once the callback fires. A page request asks for 30 items of the given price type. That
 * price type is echoed back to the view on success and on failure, so the view knows which list
 * the result belongs to.
 */
package app.benefit

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResponseBean
import cn.talbenia.eqxiu.module.my.couponbenefit.BenefitCouponBean
import cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitRepository
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class BenefitCouponPresenter : BasePresenter<BenefitExchangeView, CouponBenefitRepository>() {

    override fun createModel(): CouponBenefitRepository {
        return CouponBenefitRepository()
    }

    /**
     * 获取权益专区优惠券列表
     */
    fun loadBenefitPage(pageNo: Int, priceType: Int) {
        model.getBenefitPage(pageNo, priceType, 30, object : JsonCallback(this) {

            override fun onSuccess(body: JSONObject) {
                // Generic type arguments are erased at runtime, so an anonymous TypeToken subclass
                // is needed to hand Gson the full ResponseBean<BenefitCouponBean> type.
                val dataType = object : TypeToken<ResponseBean<BenefitCouponBean>>() {}.type
                val responseBean = JsonUtils.fromJsonObjectType<ResponseBean<BenefitCouponBean>>(body, dataType)
                // The page only counts as loaded when parsing returns a bean, isSuccess is true
                // and code is exactly 200. A null parse or any other code goes to showState
                // instead.
                if (responseBean != null && responseBean.isSuccess && responseBean.code == 200) {
                    // The last-page flag comes from the raw body, not the parsed bean. For example
                    // {"map":{"end":true}} gives true, while a missing map or end gives false.
                    val isLastPage = body.optJSONObject("map") != null && body.optJSONObject("map").optBoolean("end", false)
                    mView.showExchangeResult(responseBean, isLastPage, priceType)
                } else {
                    mView.showState(priceType)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                mView.showState(priceType)
            }
        })
    }

    /**
     * 申领
     */
    fun applyBenefit(benefitBean: BenefitCouponBean) {
        // A coupon with a null id is still sent, with an empty string as the id.
        model.exchangeCoupon(benefitBean.id ?: "", object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.hideLoading() // 隐藏加载动画
            }

            override fun onSuccess(body: JSONObject) {
                // The code is read from the raw body; a missing code reads as 0 and counts as a
                // failure. optString passes an empty message when msg is absent.
                if (body.optInt("code") == 200) {
                    mView.showBenefitCoupon(benefitBean)
                } else {
                    mView.exchangeBenefitFail(body.optString("msg"))
                }
            }
        })
    }

}
