/*
 * Wraps one optional cover string used for stickers and keeps it Java-serializable.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 贴图所用Bean
 */
data class Chartlet(var cover: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
