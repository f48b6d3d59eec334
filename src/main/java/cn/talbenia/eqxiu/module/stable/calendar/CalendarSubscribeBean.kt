/*
 * Holds one calendar subscription row, including the reminder title used to cancel its calendar
 * reminder; every field has a default, so it can be built without arguments.
 */
package cn.talbenia.eqxiu.module.stable.calendar

import java.io.Serializable

data class CalendarSubscribeBean(
    var id: Int=-1,
    var title: String="",
    var description: String="",
    var cover: String="",
    var remindTitle: String="",
    var remindDes: String="",
    var status: Int=-1
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
