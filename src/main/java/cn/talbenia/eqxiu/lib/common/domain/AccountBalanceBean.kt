/*
 * Holds an account's balance amounts as Long values, each zero unless given.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class AccountBalanceBean(
    var totalBalance: Long = 0L,
    var canRewardBalance: Long = 0L,
    var yeepayCanRewardBalance: Long = 0L,
    var canNotRewardBalance: Long = 0L,
    var hbBalance: Long = 0L,
    var yeepayBalance: Long = 0L
) : Serializable {
    companion object {
        /**
         * Pinned so Java serialization does not compute a version from the class shape.
         */
        private const val serialVersionUID = 1L
    }
}
