/*
 * Serializable watermark entry with URL and size, whose type field is returned as the item type so
 * a multi-type list adapter can choose its layout.
 */
package cn.talbenia.eqxiu.lib.common.domain

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class WatermarkBean (var type:Int = 1,var waterMarkUrl:String? = "",var watermarkWidth:Int = 0,var watermarkHigh:Int = 0): Serializable,
    MultiItemEntity {
    companion object {
        private const val serialVersionUID = 1L
    }

    override fun getItemType() = type

}
