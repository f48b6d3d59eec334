/*
 * Groups a list of SignItemBean entries with a result code and a product id, and any of these may
 * be null.
 */
package cn.talbenia.eqxiu.module.my.signin.domain

import java.io.Serializable

data class OneKeyGetSignItemBean(
    var list: List<SignItemBean>? = null,
    var code: Int? = null,
    val productId: Long? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
