/*
 * Serializable, fully mutable root record pairing an item's id, sid, product code, thumbnail and
 * name with its top-level list of Children tree nodes.
 */
package cn.talbenia.eqxiu.module.main.environment.detail

import java.io.Serializable
import java.util.ArrayList

data class EnvironmentCreateDetailBean(var id: Int = -1, var sid: String? = null, var productCode: String? = null,
                                       var thumbnail: String? = null, var name: String? = null,
                                       var children: ArrayList<Children>? = null) : Serializable {
    companion object {
        private val serialVersionUID: Long = 1
    }
}
