/*
 * Serializable record pairing an id and read-only title with editable content.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import java.io.Serializable

data class AiTextContent(
    var id: Int,
    val title: String?,
    var content: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
