/*
 * Serializable selector entry: a display name, a type for matching the preselection, and optional
 * child entries.
 */
package cn.talbenia.eqxiu.lib.base.widget.selector

import java.io.Serializable

data class SelectorItem(var name: String?, var type: String?, var subItems: List<SelectorItem>?): Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
