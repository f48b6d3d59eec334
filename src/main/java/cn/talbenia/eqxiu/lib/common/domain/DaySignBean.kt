/*
 * A Serializable data class with an int id and six string fields; every field has a default, so it
 * can be built with no arguments.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class DaySignBean(
    var id: Int = 0,
    var title: String = "",
    var address: String = "",
    var phone: String = "",
    var logo: String = "",
    var qrCode: String = "",
    var pushTime: String = ""
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID stops Java deriving one from the class shape.
         */
        private const val serialVersionUID = 1L
    }
}
