package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable
import java.util.ArrayList

/**
 * Only fontList and product are var, so they alone can be reassigned after construction.
 */
data class Copyright(
    //字体
    var fontList: ArrayList<CopyrightGoodsInfo>? = null,
    //图片
    val picList: ArrayList<CopyrightGoodsInfo>? = null,
    //音乐
    val musicList: ArrayList<CopyrightGoodsInfo>? = null,
    var product: CopyrightGoodsInfo? = null,
    //总计
    val total: Int = 0,
    val price: Int = 0,
    val docs: GoodsInfoProperties? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
