/*
 * Serializable node linking its own id to mallTemplateId and an optional TemplateDetail; both ids
 * default to 0.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class TemplateNode (
        val id: Long = 0L,
        val mallTemplateId: Long = 0L,
        val mallTemplateDetail: TemplateDetail? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
