/*
 * Captures the List<GoodsItem> element type, which a plain class literal would erase, so Gson can
 * parse the goods list.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.recharge

import cn.talbenia.eqxiu.lib.common.domain.GoodsItem

import com.google.gson.reflect.TypeToken

class GoodsItemListTypeToken internal constructor() : TypeToken<List<GoodsItem>>()
