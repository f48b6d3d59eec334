/*
 * Serializable record of one VIP benefit: icon, corner mark, name and description, all defaulting
 * to empty strings.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class VipBenefitBean(
    var icon:String = "",
    var cornerMark:String = "",
    var name:String = "",
    var description:String = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
