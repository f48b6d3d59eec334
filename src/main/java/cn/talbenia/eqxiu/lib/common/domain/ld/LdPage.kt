package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

/**
 * One page of a light-design work: its elements, background properties and cover images.
 */
data class LdPage(
    var id: Long = 0,
    var printId: Long = 0,
    var sort: Int = 0,
    var type: Int = 0,
    var version: Int = 0,
    var unit: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var cover: String? = null,
    var pureCover: String? = null,
    /** Local path of the page rendered without its elements; uploaded as pureCover. */
    var pureImagePath: String? = null,
    var properties: Properties? = null,
    var elements: ArrayList<LdElement>? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
