/*
 * Serializable copy entry whose id and groupId default to -1, with optional url, title,
 * description and wpsFileId text.
 */
package cn.talbenia.eqxiu.module.main.library

import java.io.Serializable

/**
 * 文案实体
 */
data class CopyLibrary(
    val id: Int = -1,
    val url: String? = null,
    val title: String? = null,
    val description: String? = null,
    val wpsFileId: String? = null,
    val groupId: Int = -1
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
