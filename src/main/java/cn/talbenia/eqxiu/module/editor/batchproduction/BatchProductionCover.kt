/*
 * Pairs a cover path with a mutable selection flag, serializable with a fixed version id.
 */
package cn.talbenia.eqxiu.module.editor.batchproduction

import java.io.Serializable

data class BatchProductionCover(val path: String, var selected: Boolean) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
