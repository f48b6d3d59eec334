/*
 * Mutable, Java-serializable holder for a product record with images, spec groups, SKUs, limits,
 * amounts, stock and audit and sale state. Nested holders describe each image, spec and SKU. Every
 * field is nullable and has a default, so an instance can be made empty and filled through
 * setters.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.domain

import java.io.Serializable

data class SpuParam(
    var id: Long? = null,
    var name: String? = null,
    var userId: String? = null,
    var images: ArrayList<SpuImgParam>? = null,
    var imageList: ArrayList<SpuImgParam>? = null,
    var minLimit: Int? = null,
    var maxLimit: Int? = 0,
    var specsList: ArrayList<SpecsParam>? = null,
    var skuList: ArrayList<SkuParam>? = null,
    var deleted: Boolean? = null,
    var auditStatus: Int? = null,
    var onSell: Boolean? = null,
    var saleCount: Int? = null,
    var stock: Int? = null,
    var createTime: Long? = null,
    var updateTime: Long? = null,
    var minAmount: Int? = null,
    var maxAmount: Int? = null,
    var auditRemark: String? = null,
    var sellerLoginName: String? = null
) : Serializable {

    data class SpuImgParam(
        var url: String? = null,
        var ext: String? = "{}"
    ) : Serializable {
        companion object {
            /**
             * A fixed version ID keeps Java-serialized forms readable after this class is
             * recompiled, as long as its fields stay compatible.
             */
            private const val serialVersionUID = 1L
        }
    }

    data class SpecsParam(
        var id: Long? = null,
        var name: String? = null,
        var options: Any? = null,
        var optionIds: ArrayList<Int>? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    data class SkuParam(
        var id: Long? = null,
        var amount: Int? = null,
        var showAmount: Int? = null,
        var stock: Int? = null,
        var specsValues: Any? = null,
        var optionIds: ArrayList<Int>? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
