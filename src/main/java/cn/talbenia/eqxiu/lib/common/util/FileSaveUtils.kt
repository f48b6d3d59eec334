/*
 * Copies the data behind a content Uri into a named file under StoragePaths.path and returns its
 * absolute path. It also asks a shared HttpProxyCacheServer for proxy URLs. Both paths read the
 * app context from ViewUtils, and errors are logged or printed and turned into null.
 */
package cn.talbenia.eqxiu.lib.common.util

import android.net.Uri
import com.danikula.videocache.HttpProxyCacheServer
import storage.StoragePaths
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import app.util.IoUtils
import app.util.Logger
import app.util.ViewUtils

object FileSaveUtils {

    /**
     * Built when the object is first touched, so ViewUtils.getContext() must already work by then.
     * Every encode call shares this one server.
     */
    private val contextHelper = HttpProxyCacheServer(ViewUtils.getContext())

    /**
     * Writes into StoragePaths.path and overwrites any existing file. Null is returned when
     * copying failed, as the file may then be empty or partial. Both streams are always closed.
     */
    private fun saveStreamToFile(inputStream: InputStream?, fileName: String): String? {
        val fileDirItem = File(StoragePaths.path)
        if (!fileDirItem.exists()) {
            fileDirItem.mkdirs()
        }
        val fileItem = File(fileDirItem, fileName)
        // If createNewFile fails, the error is only printed. Opening the stream below then fails
        // with FileNotFoundException, and the method returns null.
        if (!fileItem.exists()) {
            try {
                fileItem.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(fileItem)
            val buf = ByteArray(1024)
            var len: Int
            // Copies in 1024-byte chunks until read returns -1. A null stream throws
            // NullPointerException here, which neither catch handles, and it reaches
            // saveUriToFile's catch.
            while (inputStream!!.read(buf).also { len = it } != -1) {
                outputStream.write(buf, 0, len)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            IoUtils.closeQuietly(outputStream)
            IoUtils.closeQuietly(inputStream)
        }
        return fileItem.absolutePath
    }

    @JvmStatic
    fun saveUriToFile(uri: Uri, fileName: String) : String? {
        try {
            val contextResolver = ViewUtils.getContext().contentResolver
            val inputStream = contextResolver.openInputStream(uri)
            return saveStreamToFile(inputStream, fileName);
        } catch (e: Exception) {
            Logger.error(e)
        }
        return null;
    }

    /**
     * The result is the shared proxy server's URL for the given string.
     */
    fun encode(password: String?): String? {
        // A null URL gives null rather than a proxy URL.
        return if (password != null) contextHelper.getProxyUrl(password) else null
    }

}
