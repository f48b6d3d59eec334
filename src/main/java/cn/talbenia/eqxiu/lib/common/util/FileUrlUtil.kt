package cn.talbenia.eqxiu.lib.common.util

import android.text.TextUtils
import app.net.ServerUrls
import java.util.Random

/*** Resolve URL of file.**/
object FileUrlUtil {

    // Callers reach the object as FileUrlUtil.instance (Kotlin and Java alike).
    @JvmField
    val instance: FileUrlUtil = this
    private var fileServerBase = ServerUrls.assetUrl.removePrefix("https:").removePrefix("http:")

    /*** Generate a random ID, a multiple of 10 between 1000000000 and 9999999990.**/
    fun randomId(): Long {
        // nextInt gives 0..899999999, so the sum is 100000000..999999999; multiplying by 10L is
        // done in Long and gives 1000000000..9999999990.
        return (Random().nextInt(900000000) + 100000000) * 10L
    }

    /*** Resolve a file URL into a full URL.**/
    fun resolveUrl(fileUrl: String?): String? {
        // Null and empty input are returned unchanged.
        if (fileUrl == null || TextUtils.isEmpty(fileUrl)) return fileUrl

        // Order matters: "//" is tested before "/tencent", and the "http" test also matches
        // "https", so absolute URLs come back unchanged.
        return if (fileUrl.startsWith("//")) {
            "http:${fileUrl}"
        } else if (fileUrl.startsWith("/tencent")) {
            ServerUrls.assetVideoHost + fileUrl
        } else if (!fileUrl.startsWith("http")){
            PictureUtil.toCutUrl(fileUrl)
        } else {
            fileUrl
        }
    }

    /*** Prefix the file server address without its scheme.**/
    fun prefixFileServer(fileUrl: String?): String? {
        // Null passes through; any other value, even an empty or absolute one, gets the base
        // prepended.
        if (fileUrl != null) return fileServerBase + fileUrl
        return fileUrl
    }

    /***
     * Resolve a server file URL; relative paths get the upload server prefix.
     **/
    fun resolveServerUrl(fileUrl: String?): String? {
        if (fileUrl != null) {
            if (fileUrl.startsWith("//")) {
                return "http:${fileUrl}"
            } else if (fileUrl.startsWith("/tencent")) {
                return ServerUrls.assetVideoHost + fileUrl
            } else if (!fileUrl.startsWith("http")) {
                // An empty string also lands here and yields the upload base on its own.
                return "${ServerUrls.assetVideoUrl}${fileUrl}"
            }
        }
        return fileUrl
    }

    /**
     * 判断传入的地址是否为本地存储路径
     *
     * @param fileUrl     传入一个URL地址
     * @return            是否以本地存储目录开头
     */
    fun isLocalStoragePath(fileUrl: String?): Boolean {
        var containsLocalDirectory = false
        // Only a "/storage/" prefix counts; null and every other value give false.
        if (fileUrl != null) {
            if (fileUrl.startsWith("//")) {
                containsLocalDirectory = false
            } else if (fileUrl.startsWith("/tencent")) {
                containsLocalDirectory = false
            } else if (fileUrl.startsWith("/storage/")) { // 本地存储路径
                containsLocalDirectory = true
            }
        }
        return containsLocalDirectory

    }
}
