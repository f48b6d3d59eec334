/*
 * Serializable option item whose id and label must be given; as a plain class, it compares by
 * identity, not by field values.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * fillWidth defaults to "63px", and isOtherOption and selected default to false, yet all three
 * also accept null.
 */
class SelectItemBean(
        var id: Int,
        var label: String,
        var fillWidth: String? = "63px",
        var isOtherOption: Boolean? = false,
        var selected: Boolean? = false
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
