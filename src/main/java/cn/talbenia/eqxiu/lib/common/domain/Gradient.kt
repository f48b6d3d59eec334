/*
 * Stores a gradient angle and two colors for CSS rendering.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class Gradient(
        var angle: Int? = null,
        var colors: Colors? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * A null angle or color is concatenated as the text "null"; angle 90 gives
     * "linear-gradient(90deg, ...".
     */
    fun getGradientImage(): String {
        return "linear-gradient(" + angle + "deg, " + colors?.color0 + " 0%, " + colors?.color1 + " 100%)"
    }
}
