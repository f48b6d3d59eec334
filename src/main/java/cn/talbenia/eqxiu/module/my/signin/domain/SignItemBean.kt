/*
 * Holds one sign item's callback id, paid value and product id. Here callBackId is a String, while
 * ObtainSignInTemplateResultItem uses Int.
 */
package cn.talbenia.eqxiu.module.my.signin.domain

import java.io.Serializable

data class SignItemBean(
    var callBackId: String? = null,
    var paid: Int? = null,
    val productId: Long? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
