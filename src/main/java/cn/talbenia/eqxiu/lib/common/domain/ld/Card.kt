/*
 * Serializable name-and-phone card that can render itself as vCard text.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import android.text.TextUtils
import java.io.Serializable

/**
 * @description 名片
 */
data class Card(var name: String? = null, var phone: String? = null) : Serializable {

    /**
     * trimMargin strips everything up to each pipe, giving four vCard lines; a null field appears
     * as the text null.
     */
    fun getQrCodeString(): String = """
            |BEGIN:VCARD
            |FN:$name
            |TEL;CELL;VOICE:$phone
            |END:VCARD
        """.trimMargin()

    fun hasInfo(): Boolean = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)

    companion object {
        private const val serialVersionUID = 1L
    }
}
