/*
 * Holds a pair of color strings that Gson maps from the JSON keys left and right into color0 and
 * color1.
 */
package cn.talbenia.eqxiu.lib.common.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Colors(
        @SerializedName("left")
        var color0: String? = null,
        @SerializedName("right")
        var color1: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
