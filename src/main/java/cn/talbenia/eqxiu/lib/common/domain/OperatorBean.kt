/*
 * Describes an operator account linked to a parent by id. All properties default to null, which
 * gives a no-argument constructor.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class OperatorBean (
        var company: String? = null,
        var parentId: String? = null,
        var id: String? = null,
        var loginName: String? = null,
        var name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
