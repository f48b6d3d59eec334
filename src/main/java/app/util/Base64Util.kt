/*
 * Converts text to and from Base64 with the platform encoder, turning the text into UTF-8 bytes
 * first and using NO_WRAP so no line breaks are added. It also checks by length and alphabet
 * whether a text looks like Base64.
 */
package app.util

import android.util.Base64

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Base64转码解码工具类
 */
object Base64Util {

    /**
     * 解码
     */
    fun decodeBase64(str: String): String {
        // Returns an empty string only when the UTF-8 charset lookup fails.
        return try {
            String(Base64.decode(str.toByteArray(charset("UTF-8")) , Base64.NO_WRAP))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 编码
     */
    fun encodeBase64(str: String): String {
        return try {
            String(Base64.encode(str.toByteArray(charset("UTF-8")) , Base64.NO_WRAP))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * @desc 判断给定字符串是否转码后
     */
    fun isBase64(content: String): Boolean {
        // Newlines are removed first so that wrapped Base64 still passes. A 12-character run of
        // letters and digits passes, and an 11-character one fails the length test.
        val cleanContent = content.replace("\n", "")

        // 判断总长度是否是4的倍数
        if (cleanContent.length % 4 != 0) {
            return false
        }

        // 判断是否包含类base64字符
        for (char in cleanContent) {
            if (!(char in 'A'..'Z' || char in 'a'..'z' || char in '0'..'9' || char == '+' || char == '/' || char == '=')) {
                return false
            }
        }

        // An empty string passes both checks and returns true.
        return true
    }
}
