/*
 * Gives Gson the full generic type ArrayList<GoodsItem> for parsing goods lists.
 */
package cn.talbenia.eqxiu.lib.common.buy.smsverification

import cn.talbenia.eqxiu.lib.common.domain.GoodsItem

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class GoodsListTypeToken: TypeToken<ArrayList<GoodsItem>>() {
}
