/*
 * Serializable, fully mutable data class: amount and balance are Doubles defaulting to 0.0, while
 * createTime and the int codes default to -1.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class TorviLinRecordBean(
    var userId: String? = null,
    var amount: Double = 0.0,
    var balance: Double = 0.0,
    var createTime: Long = -1,
    var bizType: Int = -1,
    var name: String = "",
    var logType: Int = -1,
    var type: Int = -1
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
