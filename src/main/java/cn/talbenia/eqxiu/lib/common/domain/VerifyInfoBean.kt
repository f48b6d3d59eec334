/*
 * Serializable holder of three nullable strings, each defaulting to null.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class VerifyInfoBean(
    val appid: String? = null,
    val ticket: String? = null,
    val randstr: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
