/*
 * Wraps a JSON object whose key "0" Gson maps onto frame0. By default Gson skips any other keys
 * when it deserializes this object.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FramesWrapper(
    @SerializedName(value = "0")
    var frame0: FrameDetail? = null
) : Serializable {
    companion object {
        @Suppress("unused")
        private const val serialVersionUID = 1L
    }
}
