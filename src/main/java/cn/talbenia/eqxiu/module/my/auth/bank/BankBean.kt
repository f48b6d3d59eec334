/*
 * Serializable bank entry holding an id, name, code and initials, defaulting to -1 and empty
 * strings.
 */
package cn.talbenia.eqxiu.module.my.auth.bank

import java.io.Serializable

data class BankBean(
        var id: Int = -1,
        var name: String = "",
        var code: String = "",
        var initials: String = "") : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
