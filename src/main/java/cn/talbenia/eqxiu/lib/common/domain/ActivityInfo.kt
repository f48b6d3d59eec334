/*
 * Describes one activity with nullable fields that default to null, except endDate, which cannot
 * be null and defaults to 0.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ActivityInfo(
    val id: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val cover: String? = null,
    val startDate: Long? = null,
    val endDate: Long = 0,
    val status: Int? = null,
    val sort: Int? = null,
    val type: Int? = null,
    val property: String? = null,
    val createTime: Long? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
