/*
 * Holds two optional custom string values in a serializable data class whose fields both default
 * to null.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable

data class CustomList (
    var custom1: String? = null,
    var custom2: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
