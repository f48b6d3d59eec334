package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * Result code of a login request (200 on success).
 */
data class Login(var code: Int = 0) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
