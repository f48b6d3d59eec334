/*
 * Carries a membership payment result. No property has a default, so every value, even null, must
 * be passed explicitly.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * VIP状态
 */

data class MemberDealBean(
        var authedPath: String?,
        var paid: Int?,
        var callBackId: Long?,
        var errorMsg: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
