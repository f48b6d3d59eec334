/*
 * Holds one day's sign-in state. Omitted fields default to day 1, not signed and zero score, while
 * welfare stays null.
 */
package cn.talbenia.eqxiu.module.my.signin.domain

import java.io.Serializable

/**
 * 签到数据
 */
data class SignInBean(
    val day: Int? = 1,
    val sign: Boolean? = false,
    val signScore: Int? = 0,
    val welfare: Boolean? = null,

    ) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
