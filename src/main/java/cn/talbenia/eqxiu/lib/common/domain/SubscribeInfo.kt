/*
 * Immutable Serializable record of a subscribable item and its reminder window; every parameter
 * has a default, so it can be built with no arguments.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class SubscribeInfo(
    val id: Int? = -1,
    val title: String = "",
    val cover: String = "",
    val description: String = "",
    val remindTitle: String = "",
    val remindDes: String? = "",
    val remindUrl: String? = "",
    val remindStartTime: Long = 0L,
    val remindEndTime: Long = 0L,
    val subscribeStatus: Int = -1,
    val groupId: String = "",
    val type: String = ""
) : Serializable {
    companion object {
        /**
         * Fixed so Java serialization keeps the same version after fields are added or changed.
         */
        private const val serialVersionUID: Long = 1L
    }
}
