/*
 * Holds visit counts per device type plus a total; all fields are nullable, and nothing checks the
 * parts against total.
 */
package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

data class DeviceDistBean(var Android: Int?,
                          var Others: Int?,
                          var PC: Int?,
                          var iOS: Int?,
                          var total: Int?) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
