package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 商品信息
 */
data class CopyrightGoodsInfo(
        var id: String? = null, // id
        var brandId: String? = null, // 品牌id
        var brandName: String? = null, // 品牌名字
        var code: String? = null, // 商品编码
        var fontFamily: String? = null, // 字体名
        var font_family: String? = null, // 字体名
        var from: String? = "未知", // 商品来源
        var official: Boolean? = false, // 是否是官方商品
        var path: String? = null, // 页面链接
        var price: Int? = 0,  // 价格
        var type: String? = null, // 商品类型
        var discountPrice: Int = 0, // 折扣价
        var sourceId: String? = null,
        var isOfficial: Boolean = false,
        var settleType: Int? = null, // 是否按照结算价结算
        var title: String? = null, // 标题
        var productTypeMap: ProductTypeMap? = null,
        var properties: GoodsInfoProperties? = null,
        var cover: String? = null,// 商品封面
        var icon: String? = null, // 品牌图标
        var hasCopyright: Boolean? = false,
        var artistUid: String? = null, // 艺术家uid
        var replaceProduct: CopyrightGoodsInfo? = null // 替代商品信息
) : Serializable {
    companion object {
        /**
         * Fixed version ID; changing it makes previously serialized records fail to deserialize.
         */
        private const val serialVersionUID = 1L

        const val TYPE_TEMPLATE = 1 //: 模板
        const val TYPE_FONT = 2 //: 字体
        const val TYPE_IMAGE = 3 //: 图片
        const val TYPE_MUSIC = 4 //: 音乐
    }
}
