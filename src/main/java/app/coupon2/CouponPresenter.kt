/*
 * Claims or looks up a coupon through CouponModel and reports the result to BenefitView. A
 * successful reply is parsed from "obj" into a CouponBean and passed on with a number: 1 after a
 * claim, "couponType" after a lookup, or 50406 itself for that code. Any other code passes the
 * reply's "msg" to onReceiveFailed, and a request error calls onReceiveFailed with no argument.
 */
package app.coupon2

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean
import app.net.JsonCallback
import app.util.JsonUtils
import org.json.JSONObject
import retrofit2.Response

class CouponPresenter : BasePresenter<BenefitView, CouponModel>() {

    override fun createModel() = CouponModel()

    fun receiveCoupon(s: String?) {
        model.receiveCoupon(s ?: "", object: JsonCallback(this@CouponPresenter){
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                mView.onReceiveFailed()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // The view gets the fixed number 1 with every claimed coupon.
                    val bean = JsonUtils.fromJsonType<CouponBean>(body.optString("obj"), CouponBeanToken().type)
                    mView.onReceiveSuccess(bean, 1)
                } else {
                    mView.onReceiveFailed(body.optString("msg"))
                }
            }
        })
    }

    fun queryCoupon(s: String?) {
        model.fetchCoupon(s ?: "", object: JsonCallback(this@CouponPresenter){
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                mView.onReceiveFailed()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val bean = JsonUtils.fromJsonType<CouponBean>(body.optString("obj"), CouponQueryToken().type)
                    // If "map" is absent or not a JSON object, an empty object is used
                    // instead.
                    val jsonObject = body.optJSONObject("map")
                        ?: runCatching { JSONObject(body.optString("map")) }.getOrElse { JSONObject() }
                    // optInt returns 0 when "couponType" is absent. For example, "map" given as
                    // the string {"couponType":3} is parsed and yields 3.
                    val number = jsonObject.optInt("couponType")
                    mView.onReceiveSuccess(bean, number)
                } else if (body.optInt("code") == 50406) {
                    val bean = JsonUtils.fromJsonType<CouponBean>(body.optString("obj"), CouponCodeToken().type)
                    mView.onReceiveSuccess(bean, 50406)
                } else {
                    mView.onReceiveFailed(body.optString("msg"))
                }
            }
        })
    }
}
