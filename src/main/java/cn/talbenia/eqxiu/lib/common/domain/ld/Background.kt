/*
 * Serializable background model with optional bottom, middle and top layers and a color, all null
 * by default.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

data class Background(
    var bottom: Bottom? = null
    ,var middle: Middle? = null
    ,var top: Top? = null
    ,var color: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
