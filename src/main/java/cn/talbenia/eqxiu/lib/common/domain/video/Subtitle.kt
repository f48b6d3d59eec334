/*
 * Holds one immutable subtitle entry: its text and its begin and end positions, all nullable,
 * serializable with a fixed version id.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

data class Subtitle(
    val begin: Double? = null,
    val end: Double? = null,
    val content: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

}
