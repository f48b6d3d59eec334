/*
 * Serializable record of a template: id defaults to 0, while code, attrGroupId, name and
 * productTypeMap default to null.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class TemplateDetail(
        val id: Long = 0L,
        val code: String? = null,
        val attrGroupId: Int? = null,
        val name: String? = null,
        val productTypeMap: TemplateProductTypeMap? = null
) : Serializable{
    companion object {
        private const val serialVersionUID = 1L
    }
}
