/*
 * Serializable holder for a person's bank account details, where every field defaults to an empty
 * string.
 */
package cn.talbenia.eqxiu.module.my.auth.bank

import java.io.Serializable

data class BankInfoBean(
        var realName: String = "",
        var identityCard: String = "",
        var bankNo: String = "",
        var bankName: String = "",
        var bankAccountType: String = "",
        var bankCode: String = "",
        var openAccountLicenceNo: String = "",
        var openAccountLicenceUrl: String = ""
) : Serializable {
    companion object {

        /**
         * A fixed serialVersionUID keeps Java serialization of this class stable.
         */
        private const val serialVersionUID = 1L
    }
}
