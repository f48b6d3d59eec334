/*
 * Serializable event carrying a nullable path, with serialVersionUID fixed at 1.
 */
package cn.talbenia.eqxiu.lib.common.event

import java.io.Serializable

data class EventBusDynamicInfo(var path: String?) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
