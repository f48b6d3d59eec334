/*
 * Serializable value for a scene group: its id, name and creating user.
 */
package cn.talbenia.eqxiu.module.main.scene

import java.io.Serializable

data class SceneGroupBean(
    val id: Int,
    val groupName: String,
    val createUser: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
