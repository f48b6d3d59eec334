/*
 * Serializable record of an ad-removal benefit's id, status and remaining counts; only benefitId
 * and adFreeBenefitRemain default to 0.
 */
package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable

/**
 * 去广告权益
 */
data class AdvBenefitInfo(
    val benefitId: Long? = 0,
    val oldAdBenefit: Boolean?,
    val status: Int?,
    val adFreeBenefitRemain: Int? = 0,
    val adFreeRemain: Int?
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
