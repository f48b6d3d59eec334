package cn.talbenia.eqxiu.lib.common.domain.ld

import app.util.JsonConverter
import org.json.JSONObject
import java.io.Serializable

/**
 * Style of a light-design element; sizes and positions are CSS strings such as "280px".
 */
data class Css(
    var left: String? = null,
    var top: String? = null,
    var width: String? = null,
    var height: String? = null,
    var opacity: Double? = null,
    var transform: String? = null,
    var display: String? = null,
    var fontFamily: String? = null,
    var fontSize: String? = null,
    var fontWeight: String? = null,
    var fontStyle: String? = null,
    var textAlign: String? = null,
    var textAlignLast: String? = null,
    var textDecoration: String? = null,
    var lineHeight: String? = null,
    var padding: String? = null,
    var color: String? = null,
    var letterSpacing: String? = null,
    var backgroundColor: String? = null,
    var borderWidth: String? = null,
    var borderStyle: String? = null,
    var borderColor: String? = null,
    var borderRadius: String? = null,
    var writingMode: String? = null,
    var zIndex: Int? = null
) : Serializable {

    /** The style as a JSON object of its set fields, as the art-text page's batchSetCss takes it. */
    val jsonObject: JSONObject?
        get() = JsonConverter.instance.toJsonObject(this)

    companion object {
        private const val serialVersionUID = 1L
    }
}
