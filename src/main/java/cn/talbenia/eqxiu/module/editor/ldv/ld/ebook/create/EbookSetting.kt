/*
 * Carries an ebook's editable settings. The properties are also kept as a JSON string in
 * shareProperties, and only updateSharePropertiesStr refreshes that string.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create

import app.util.JsonConverter
import java.io.Serializable
import java.util.ArrayList

data class EbookSetting(
        var ebookId: Long = 0L,
        var title: String ? = null,
        var description: String ? = null,
        var width: Int? = 0,
        var height: Int? = 0,
        var coverList: ArrayList<String>? = null,
        var share: Int? = null,
        var viewUrl: String? = null,
        var shareProperties: String ? = null,
        var properties: EbookProperty ? = null
) : Serializable {
    /**
     * Rebuilds shareProperties from the current properties. Call it after changing properties,
     * because nothing else keeps the string in sync.
     */
    fun updateSharePropertiesStr() {
        shareProperties = JsonConverter.instance.toJsonObject(properties).toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
