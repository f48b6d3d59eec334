/*
 * Holds nullable string slots for a component's eye, corner, border, single, row and column
 * pieces, and converts the slots that are set into a JSON object whose values have each passed
 * through PictureUtil.toCutUrl.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.google.gson.Gson
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * 组件类
 */
data class Materials(
        var eye: String? = null,
        var row2col2: String? = null,
        var row2col3: String? = null,
        var row3col2: String? = null,
        var row2: String? = null,
        var row3: String? = null,
        var row4: String? = null,
        var col2: String? = null,
        var col3: String? = null,
        var col4: String? = null,
        var corner: String? = null,
        var single: String? = null,
        var border: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    @Throws(JSONException::class)
    fun toFullUrlJson(): JSONObject {
        // Gson leaves out null properties by default, so only slots that are set become keys, and
        // an all-null instance gives an empty object.
        val json = JSONObject(Gson().toJson(this))
        json.keys().forEach {
            json.put(it, PictureUtil.toCutUrl(json.optString(it)))
        }
        return json
    }
}
