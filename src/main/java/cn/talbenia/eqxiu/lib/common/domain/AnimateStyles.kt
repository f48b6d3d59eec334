/*
 * Holds optional style values for one element, each nullable and null by default, so callers set
 * only the properties they have.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * As a data class, equals and copy() cover all twenty-one properties; copy() keeps the same
 * artJson object rather than a new one.
 */
data class AnimateStyles(
    var borderColor: String? = null,
    var borderRadius: Double? = null,
    var borderStyle: String? = null,
    var borderWidth: Int? = null,
    var color: String? = null,
    var fontFamily: String? = null,
    var fontSize: Double? = null,
    var fontStyle: String? = null,
    var fontWeight: String? = null,
    var height: Double? = null,
    var left: Double? = null,
    var letterSpacing: Double? = null,
    var lineHeight: Double? = null,
    var padding: Int? = null,
    var rotate: Int? = null,
    var textAlign: String? = null,
    var textAlignLast: String? = null,
    var textDecoration: String? = null,
    var top: Double? = null,
    var width: Double? = null,
    var artJson: AnimateArtJson? = null
):Serializable{
    companion object {
        /**
         * Fixed Java serialization version; changing it makes previously serialized instances fail
         * to deserialize.
         */
        private const val serialVersionUID = 1L
    }
}
