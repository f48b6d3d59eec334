package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * Today's sign-in state: whether the user has signed in, with the server's message.
 */
data class SignCheckInfo(var sign: Boolean = false, var msg: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
