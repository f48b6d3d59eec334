/*
 * Holds art-font gradient settings and builds a CSS linear-gradient from the angle and the first
 * two colors.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class H5ArtFontGradient(
        var angle: Int? = null,
        var colors: ArrayList<String>? = null,
        var enabled: Boolean? = null,
        var type: Int? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    fun getGradientImage(): String {
        // Only indexes 0 and 1 are read: a null list yields "null", and a shorter list throws.
        return "linear-gradient(" + angle + "deg, " + colors?.get(0) + " 0%, " + colors?.get(1) + " 100%)"
    }

}
