/*
 * A serializable data holder for an order, with buyer details, amounts, status and timestamps,
 * plus a list of nested line items and a nested seller record. Every property is a nullable var
 * defaulting to null, so an instance can start empty and be filled one field at a time. Missing
 * data simply stays null. Each nested type is Serializable with its own serialVersionUID, so the
 * whole object graph goes through Java serialization together.
 */
package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable
import java.util.Date

/**
 * Amounts are plain Int values with no unit conversion here. Times are strings, except
 * serviceTime, which is a Date. Data class equality covers every constructor property, including
 * the item list and the seller.
 */
data class FormCommodityOrderInfo(
    var id: Long? = null,
    var orderNo: String? = null,
    var payOrderId: String? = null,
    var pageId: Long? = null,
    var pagePluginId: Long? = null,
    var fromEditorType: Int? = null,
    var formDataId: Long? = null,
    var buyerIp: String? = null,
    var buyerIpAddress: String? = null,
    var buyerId: String? = null,
    var buyerName: String? = null,
    var buyerPhone: String? = null,
    var buyerAddress: String? = null,
    var buyerRemark: String? = null,
    var orderSource: String? = null,
    var orderStatus: Int? = null,
    var payType: Int? = null,
    var stockDeductionType: Int? = null,
    var orderAmountTotal: Int? = null,
    var actualAmountTotal: Int? = null,
    var discountAmount: Int? = null,
    var charges: Int? = null,
    var remark: String? = null,
    var sellerUserId: String? = null,
    var sellerLoginName: String? = null,
    var delete: Boolean? = null,
    var payTime: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var closeTime: String? = null,
    var deleteTime: String? = null,
    var orderItemList: ArrayList<OrderItemInfoDTO>? = null,
    var pageCode: String? = null,
    var pageName: String? = null,
    var pageCover: String? = null,
    var fromEditor: String? = null,
    var fromName: String? = null,
    var fromUrl: String? = null,
    var serviceTime: Date? = null,
    var seller: SellerInfoDTO? = null,
) : Serializable {
    /**
     * One line of an order. It repeats orderNo and pageId from its parent, and nothing here checks
     * that they match.
     */
    data class OrderItemInfoDTO(
        var id: Long? = null,
        var amountTotal: Int? = null,
        var orderNo: String? = null,
        var pageId: Long? = null,
        var spuImageUrl: String? = null,
        var spuId: Long? = null,
        var spuName: String? = null,
        var skuId: Long? = null,
        var skuSpecsValues: String? = null,
        var skuAmount: Int? = null,
        var quantity: Int? = null,
        var createTime: String? = null,
        var updateTime: String? = null,
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    /**
     * Seller contact details. qrcCodeImg is an untyped map from string keys to arbitrary values.
     */
    data class SellerInfoDTO(
        var nickName: String? = null,
        var contactType: Int? = null,
        var phone: String? = null,
        var qrcCodeImg: Map<String, Any>? = null,
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
