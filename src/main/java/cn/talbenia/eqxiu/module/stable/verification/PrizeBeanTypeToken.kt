/*
 * Gives Gson the full PrizeBean type so the presenter can parse lookup replies.
 */
package cn.talbenia.eqxiu.module.stable.verification

import com.google.gson.reflect.TypeToken

class PrizeBeanTypeToken : TypeToken<PrizeBean>() {

}
