/*
 * Pairs a name with a count; the defaults allow a no-argument instance.
 */
package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

data class MapBean(var name: String? = null,
                   var num: Int = 0) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
