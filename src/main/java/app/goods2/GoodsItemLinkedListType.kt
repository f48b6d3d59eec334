/*
 * Gson type token that captures the generic type LinkedList of nullable GoodsItem by subclassing.
 */
package app.goods2

import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import com.google.gson.reflect.TypeToken
import java.util.LinkedList

internal class GoodsItemLinkedListType : TypeToken<LinkedList<GoodsItem?>>()
