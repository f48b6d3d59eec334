/*
 * Serializable holder for optional styles, text and URL, each defaulting to null.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class AnimateData(
    var styles: AnimateStyles? = null,
    var text: String? = null,
    var url: String? = null,
) : Serializable{
    companion object {
        private const val serialVersionUID = 1L
    }
}
