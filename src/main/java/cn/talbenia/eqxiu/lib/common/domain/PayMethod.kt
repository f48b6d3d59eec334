package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * A payment method row of the buy dialogs: methodType 0 is WeChat Pay, 1 is Alipay.
 */
data class PayMethod(var methodType: Int) : Serializable {
    var title: String? = null
    var iconId: Int = 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
