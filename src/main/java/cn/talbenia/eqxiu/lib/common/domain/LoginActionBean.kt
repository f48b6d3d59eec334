/*
 * Serializable holder for a login action string and its account fields, which can tell when the
 * action marks a registration.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class LoginActionBean(var action: String?) : Serializable {
    var loginName = ""
    var phone = ""
    var userCode = ""
    var selfUnfreezeCount = ""

    fun isRegister(): Boolean {
        if (action == null) {
            return false
        }
        // This is a substring match, so any action containing "_register_" counts, wherever it
        // appears.
        return action!!.contains("_register_")
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
