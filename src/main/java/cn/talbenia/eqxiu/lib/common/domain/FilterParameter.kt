package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * The filter a sample list was loaded with (category, page, sort, price, colour, attributes), so
 * the next page can be requested the same way.
 */
data class FilterParameter(
    var id: Long = 0,
    var pageNo: Int = 1,
    var pageSize: Int = 0,
    var type: String = "",
    var sort: Int = 0,
    var sourceType: Int = 0,
    var priceRange: String? = null,
    var color: String? = null,
    var attrs: String? = null,
    var end: Boolean? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
