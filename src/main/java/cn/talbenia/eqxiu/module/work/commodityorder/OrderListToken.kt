/*
 * Subclassing Gson's TypeToken keeps ArrayList<FormCommodityOrderInfo> available at runtime for
 * list parsing.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import cn.talbenia.eqxiu.module.work.domain.FormCommodityOrderInfo
import com.google.gson.reflect.TypeToken

class OrderListToken : TypeToken<ArrayList<FormCommodityOrderInfo>>()
