/*
 * Holds basic music track info, with duration stored as a nullable string rather than a number.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class MusicDataInfoBean(
        var name: String?,
        var duration: String?
)
    : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
