/*
 * Serializable holder for one nullable appToolType code of a small widget.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

/**
 * 小部件属性类
 */
data class Propertie(var appToolType: Int? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
