/*
 * Immutable serializable folder record of id, sid, name, description and thumbnail, defaulting to
 * -1 or null.
 */
package cn.talbenia.eqxiu.module.main.environment.create

import java.io.Serializable

data class Folder(val id: Int = -1, val sid: String? = null, val name: String? = null,
                  val description: String? = null, val thumbnail: String? = null) : Serializable {
    companion object {
        private val serialVersionUID: Long = 1
    }
}
