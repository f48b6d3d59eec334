/*
 * Carries one prize's level, name, type, counts and red-package amounts as a Java-serializable
 * value.
 */
package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable

data class PrizeDetailBean(
    var remainPrize: Int = 0,
    var prizeLevelName: String = "",
    var prizeLevel: Int = 0,
    var takeNum: Int = 0,
    var prizeName: String = "",
    var prizeType: Int = 0,
    var prizeNum: Int = 0,
    var redPackageAmount: Double = 0.0,
    var sendedAmount: Double = 0.0,
    var remainAmount: Double = 0.0
) : Serializable {

    companion object {
        /**
         * The version id is fixed, so deserialization checks this constant rather than a hash
         * computed from the class's shape.
         */
        private const val serialVersionUID = 1L
    }
}
