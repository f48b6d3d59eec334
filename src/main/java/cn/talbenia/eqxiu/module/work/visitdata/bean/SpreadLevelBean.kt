/*
 * Holds seven float values that Gson maps from the JSON keys "1" to "7" onto fields a to g, all
 * starting at 0.
 */
package cn.talbenia.eqxiu.module.work.visitdata.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SpreadLevelBean(
        @SerializedName("1")
        var a: Float = 0f,
        @SerializedName("2")
        var b: Float = 0f,
        @SerializedName("3")
        var c: Float = 0f,
        @SerializedName("4")
        var d: Float = 0f,
        @SerializedName("5")
        var e: Float = 0f,
        @SerializedName("6")
        var f: Float = 0f,
        @SerializedName("7")
        var g: Float = 0f) : Serializable {
    companion object {
        /**
         * Fixed serialVersionUID keeps Java-serialized copies compatible across builds.
         */
        private const val serialVersionUID = 1L
    }
}
