/*
 * Serializable size, angle and colors settings, each nullable and null by default.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class Shake(
        var size: Float? = null,
        var angle: Int? = null,
        var colors: Colors? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
