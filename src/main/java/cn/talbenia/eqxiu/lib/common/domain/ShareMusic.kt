/*
 * Serializable wrapper holding one optional Music in a mutable fileDTO property.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

class ShareMusic : Serializable {
    var fileDTO: Music? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
