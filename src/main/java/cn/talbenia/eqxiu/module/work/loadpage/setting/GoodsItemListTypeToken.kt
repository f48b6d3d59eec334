/*
 * Captures the generic type LinkedList<GoodsItem> so Gson can parse goods JSON.
 */
package cn.talbenia.eqxiu.module.work.loadpage.setting

import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import com.google.gson.reflect.TypeToken
import java.util.LinkedList

class GoodsItemListTypeToken : TypeToken<LinkedList<GoodsItem>>()
