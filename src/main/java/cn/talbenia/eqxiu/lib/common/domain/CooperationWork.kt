/*
 * Serializable record of a work's id, type, title and cover. shareType defaults to 0 but may also
 * be null.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class CooperationWork(
    val id: String,
    val type: String,
    val title: String?,
    val cover: String?,
    val shareType: Int? = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
