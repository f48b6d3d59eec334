/*
 * A serializable pair holding a cover string and a list of path strings.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.domain

import java.io.Serializable

data class EventBusNineBlockImagePath(var cover: String, var path: List<String>) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
