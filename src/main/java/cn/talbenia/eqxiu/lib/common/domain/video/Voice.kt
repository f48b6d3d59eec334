/*
 * Carries a voice track's volume, name and URL as an immutable, serializable value whose fields
 * may all be null.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

data class Voice(
    val volume: Int? = null,
    val name: String? = null,
    val url: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
