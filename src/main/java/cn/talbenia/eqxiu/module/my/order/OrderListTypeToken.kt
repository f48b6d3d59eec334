/*
 * Keeps the generic type ArrayList<OrderBean> so Gson can parse an order list.
 */
package cn.talbenia.eqxiu.module.my.order

import com.google.gson.reflect.TypeToken

class OrderListTypeToken : TypeToken<ArrayList<OrderBean>>()
