/*
 * Serializable wrapper around an optional Materials value, null by default.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

data class Art(var materials: Materials? = null) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
