/*
 * Serializable product entry that carries pricing, member, size and collection fields, and can
 * nest entries of its own type in collectProductArr. As a MultiItemEntity it gives list adapters
 * an item type chosen from id. It builds its cover URL through PictureUtil.
 */
package cn.talbenia.eqxiu.lib.common.domain

import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable
import java.util.ArrayList

data class NormeTo(
    var attrGroupId: Int? = null,
    var cover: String? = null,
    var discountFlag: Boolean? = null,
    var discountPrice: Int? = 0,
    var height: String? = null,
    var id: Long? = null,
    var description: String? = null,
    var property: String? = null,
    var collectVersion: String? = null,
    var product_collect: String? = null,
    var memberFreeFlag: Boolean = false,
    var memberPrice: Int? = 0,
    var memberDiscountFlag: Boolean? = null,
    var name: String? = null,
    var picNums: String? = null,
    var fontNums: String? = null,
    var price: Int? = null,
    var productId: Int? = null,
    var sourceId: Long? = null,
    var status: Int? = null,
    var title: String? = null,
    var tmbPath: String? = null,
    var type: String? = null,
    var unit: String? = null,
    var width: String? = null,
    var views: Int? = 0,
    var h2CollectFlag: Int? = 0,
    var collectProductArr: ArrayList<NormeTo>? = null
) : Serializable,MultiItemEntity {
    /**
     * The URL is built again on each call from the current cover value, which may still be null.
     */
    fun getCoverUrl() = PictureUtil.toCutUrl(cover)

    override fun getItemType(): Int {
        // A null id also differs from -1L and so yields type 1; only an id of exactly -1L yields
        // type 0.
        return if (id != -1L){
            1
        }else{
            0
        }
    }
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
