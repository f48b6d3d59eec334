package cn.talbenia.eqxiu.lib.common.torvilin.deposit

import android.text.TextUtils

/**
 * Result map of the Alipay authorisation: resultStatus, and inside "result" the "result_code"
 * and "auth_code" (or "alipay_open_id"/"user_id" when not removing brackets).
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null
    var resultCode: String? = null
    var authCode: String = ""

    init {
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
        result?.split("&")?.forEach { item ->
            val value = item.substringAfter('=', "")
            when {
                item.startsWith("result_code") -> resultCode = clean(value, removeBrackets)
                item.startsWith("auth_code") -> authCode = clean(value, removeBrackets) ?: ""
            }
        }
    }

    private fun clean(value: String, removeBrackets: Boolean): String? {
        if (TextUtils.isEmpty(value)) return value
        return if (removeBrackets) value.removePrefix("\"").removeSuffix("\"") else value
    }
}
