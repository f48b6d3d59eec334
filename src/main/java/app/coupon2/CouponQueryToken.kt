/*
 * A Gson TypeToken for CouponBean, used by queryCoupon for a 200 reply.
 */
package app.coupon2

import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean
import com.google.gson.reflect.TypeToken

class CouponQueryToken : TypeToken<CouponBean>()
