/*
 * Serializable value holder for account counts, fees and statuses; only hasTemplateBenefit can be
 * changed after construction.
 */
package cn.talbenia.eqxiu.lib.common.account.domain

import java.io.Serializable

data class AccountMapBean constructor(
        val totalFee: Int = 0,
        //海报免费下载次数
        val posterFreeDownCount: Int = 0,
        val renewalStatus: Int = 0,
        val memberStatus: Int = -1,
        val matUseCount: Int = 0,
        val temUseCount: Int = 0,
        val matTotalFee: Long = 0,
        val temTotalFee: Long = 0,
        var hasTemplateBenefit: Boolean = false

) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
