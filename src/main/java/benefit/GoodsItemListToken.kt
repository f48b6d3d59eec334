package benefit

import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import com.google.gson.reflect.TypeToken

/**
 * 商品列表 TypeToken
 */
class GoodsItemListToken : TypeToken<ArrayList<GoodsItem>>()
