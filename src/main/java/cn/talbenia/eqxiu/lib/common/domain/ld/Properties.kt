/*
 * Serializable element properties that wrap a single optional Background, null by default.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

/**
 * 元素属性类
 */
data class Properties(
        var background: Background? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
