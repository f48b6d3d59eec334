/*
 * Mutable Serializable holder of four nullable strings, each defaulting to null; upKey and upkey
 * are separate properties.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class UpFileBean(
        var upKey: String? = null,
        var upName: String? = null,
        var cover: String? = null,
        var upkey: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
