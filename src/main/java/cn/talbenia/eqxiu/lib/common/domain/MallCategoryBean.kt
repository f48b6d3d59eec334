package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * A category of the material mall (id "-1" or "0" for the built-in "all" entries).
 */
data class MallCategoryBean(var id: String? = null, var name: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
