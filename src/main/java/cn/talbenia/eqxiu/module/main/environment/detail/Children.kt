/*
 * Serializable recursive tree node with identity, display and file fields; its mutable children
 * list holds further nodes, so a whole hierarchy serializes as one object graph.
 */
package cn.talbenia.eqxiu.module.main.environment.detail

import java.io.Serializable
import java.util.ArrayList

data class Children(val id: Int = -1, val sid: String? = null, val name: String? = null, val description: String? = null,
                    val thumbnail: String? = null, val nodeType: Int = -1, val childNum: Int = -1, val fileSize: Long = -1,
                    val fileKey: String? = null, var children: ArrayList<Children>? = null): Serializable {
    companion object {
        private val serialVersionUID: Long = 1
    }
}
