/*
 * Serializable crop rectangle made of left, top, width and height floats, each defaulting to zero.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

data class Crop(
        var height: Float = 0f
        ,var left: Float = 0f
        ,var top: Float = 0f
        ,var width: Float = 0f
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
