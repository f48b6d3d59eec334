/*
 * Serializable model with an optional source string, an integer type and an SvgSize, all null by
 * default.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

data class Container(
        var src: String? = null
        ,var type: Int? = null
        ,var svgSize: SvgSize? = null
)  : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
