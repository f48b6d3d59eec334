/*
 * Captures ArrayList<BenefitBean> as a full generic type so Gson parsing keeps the element type.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.all

import cn.talbenia.eqxiu.module.my.couponbenefit.BenefitBean
import com.google.gson.reflect.TypeToken

class BenefitListType : TypeToken<ArrayList<BenefitBean>>()
