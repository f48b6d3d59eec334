package app.coupon2

import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean

/**
 * Result of receiving or looking up a coupon: the coupon with its type or result code, or a
 * failure with the server's message (none when the request itself failed).
 */
interface BenefitView : IBaseView {

    fun onReceiveSuccess(bean: CouponBean?, resultCode: Int)

    fun onReceiveFailed(msg: String? = null)
}
