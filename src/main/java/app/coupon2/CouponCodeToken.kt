/*
 * A Gson TypeToken for CouponBean, used for the "obj" of a 50406 reply.
 */
package app.coupon2

import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean
import com.google.gson.reflect.TypeToken

class CouponCodeToken : TypeToken<CouponBean>()
