/*
 * Carries an optional MATERIAL count object, Java-serializable with a fixed version id.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ChildrenNodeCountMap(val MATERIAL: FolderMaterialCnt? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
