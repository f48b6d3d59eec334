/*
 * Holds the submit end time and vote number settings, each paired with a status flag, as parsed
 * from a component's properties.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.vote

import java.io.Serializable

data class VoteTimeCountInfo(var submitEndTime: Long? = 0L,
                             var voteNumber: Int? = 1,
                             var submitEndTimeStatus: Boolean = false,
                             var voteNumberStatus: Boolean? = true) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
