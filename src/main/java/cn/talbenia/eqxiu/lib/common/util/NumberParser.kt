/*
 * Turns optional strings into numbers without throwing: each parser maps null or unparsable input
 * to a fixed fallback (null, 1.0 or 0), and parseScale also raises any value below 0.9 to 0.9.
 */
package cn.talbenia.eqxiu.lib.common.util

object NumberParser {

    // Callers reach the object as NumberParser.instance (Kotlin and Java alike).
    @JvmField
    val instance: NumberParser = this

    /*** 把给定的字符串转化成整形，或者不能转化时返回null。**/
    fun parseInteger(value: String?): Int? {
        return value?.toIntOrNull()
    }

    /*** 把给定的字符串转化成尺寸，最小为0.9，或者不能转化时返回1.0。**/
    fun parseScale(value: String?): Float {
        return try {
            // A null value makes !! throw, and the catch turns that into 1.0 like any other bad
            // number.
            val scale = value!!.toFloat()
            if (scale < 0.9f) 0.9f else scale
        } catch (e: Exception) {
            1.0f
        }
    }

    /*** 把给定的字符串转化成像素，或者不能转化时返回0。**/
    fun parsePixels(value: String?): Float {
        val defaultValue = 0f
        if (value != null) {
            return try {
                value.trim().lowercase().replace("px", "").toFloat()
            } catch (e: Exception) {
                defaultValue
            }
        }
        return defaultValue
    }

}
