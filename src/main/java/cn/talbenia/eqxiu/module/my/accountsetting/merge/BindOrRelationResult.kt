/*
 * Serializable payload carried in a relate-phone reply's map. It holds a status code and a
 * message, which the activity branches on.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge

import java.io.Serializable

data class BindOrRelationResult(
    var code: Int?,
    var message: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 4288220925144688135L
    }
}
