/*
 * Captures ResponseBean<CouponBean> as a full generic type, so parsing the coupon response body
 * keeps its element type instead of losing it to erasure.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.all

import cn.talbenia.eqxiu.lib.common.domain.ResponseBean
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean
import com.google.gson.reflect.TypeToken

class CouponListResponseType : TypeToken<ResponseBean<CouponBean>>()
