/*
 * Holds art-font shake settings: a size and two colors, all nullable and serializable.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class H5ArtFontShake(
        var size: Float? = null,
        var color: String? = null,
        var colorOpposite: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

}
