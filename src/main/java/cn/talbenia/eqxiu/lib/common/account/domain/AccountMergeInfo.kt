/*
 * Serializable pair of merge and exchange flags, both defaulting to false or zero.
 */
package cn.talbenia.eqxiu.lib.common.account.domain

import java.io.Serializable

data class AccountMergeInfo(
  val isMergeAvail: Boolean = false,
  val isExchangeAvail: Int = 0

) : Serializable {
  companion object {
    private const val serialVersionUID: Long = 1
  }
}
