package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

/**
 * Visits from one phone brand: its name and how many visits came from it.
 */
data class DeviceBean(var name: String? = null,
                      var value: Int = 0) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
