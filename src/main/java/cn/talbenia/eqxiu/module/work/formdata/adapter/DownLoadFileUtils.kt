/*
 * Downloads a URL into the video file directory after clearing out stale files that share the same
 * name suffix. download runs the cleanup inside a try block that only prints failures, so cleanup
 * errors never block the download. It then builds a file name from the current millisecond time
 * plus the suffix and passes it, with the caller's listener, to ApiClient.downloadFile.
 */
package cn.talbenia.eqxiu.module.work.formdata.adapter

import storage.StoragePaths
import app.net.ApiClient
import app.util.ThreadPool
import java.io.File

class DownLoadFileUtils {
    companion object {
        // Deletes files in dirPath whose name contains endOfFileName and that are older than one day
        private fun removeFileNotToday(dirPath: String, endOfFileName:String) {
            // listFiles returns null when the directory is missing or unreadable, and the safe
            // calls then make the cleanup do nothing.
            val files = File(dirPath).listFiles()
            val now = System.currentTimeMillis()
            val oneDayMillis = 24 * 60 * 60 * 1000L
            files?.asSequence()
                ?.filter { it.isFile }
                ?.filter { it.name.contains(endOfFileName) }
                ?.filter { (now - it.lastModified()) > oneDayMillis }
                ?.forEach { it.delete() }
        }
        fun download(url: String, endOfFileName:String, callback: ApiClient.DownloadListener) {
            try {
                ThreadPool.prepare()
                removeFileNotToday(StoragePaths.VIDEO_FILE_DIR, endOfFileName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // For example, the suffix ".mp4" at time 1000 gives "1000.mp4".
            val fileName = System.currentTimeMillis().toString() + endOfFileName
            ApiClient.downloadFile(url, StoragePaths.VIDEO_FILE_DIR, fileName, callback)
        }
    }
}
