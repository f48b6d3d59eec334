package cn.talbenia.eqxiu.lib.common.pay.alipay

import java.io.Serializable

/**
 * Server answer for an Alipay order: the signed order string handed to the Alipay SDK.
 */
data class AlipayInfo(var params: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
