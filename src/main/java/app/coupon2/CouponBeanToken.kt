/*
 * A Gson TypeToken for CouponBean, used when parsing the receiveCoupon reply.
 */
package app.coupon2

import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean
import com.google.gson.reflect.TypeToken

class CouponBeanToken : TypeToken<CouponBean>()
