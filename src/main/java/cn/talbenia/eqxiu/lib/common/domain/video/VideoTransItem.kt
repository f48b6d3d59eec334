/*
 * Mutable Serializable video item; data-class equality and hashCode use all eight var properties,
 * so changing one breaks hash-based lookup.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

data class VideoTransItem(var type: Int, var status: Int, var url: String?, var sort: Int, var value: String?,
                          var title: String?, var id: Long?, var cover: String?) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
