/*
 * Serializable word-art entry that carries an optional property string alongside an optional
 * H5sArtFontBean holding structured style.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s

import java.io.Serializable

data class H5sArtFontItem(
    val id: Long = 0,
    val name: String? = null,
    val type: String? = null,
    val icon: String? = null,
    val property: String? = null,
    val propertyMap: H5sArtFontBean? = null
) :
    Serializable {
    /**
     * The fixed UID stops structural class changes from altering the serialization version
     * automatically.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
