/*
 * Holds one sign-in template result: authorized path, paid value, callback id and error message.
 * All of these default to null.
 */
package cn.talbenia.eqxiu.module.my.signin.domain

import java.io.Serializable

data class ObtainSignInTemplateResultItem(
    var authedPath: String? = null,
    var paid: Int? = null,
    var callBackId: Int? = null,
    var errorMsg: String? = null,

    ) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
