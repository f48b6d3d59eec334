/*
 * Downloads a photo's full picture to an id-named temp .gif on a thread pool and renames it to the
 * final id-named .gif once the download succeeds. It also stores the percent progress on the photo
 * and reports the result to onComplete on the UI thread.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu

import app.util.ThreadPool
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.operationdialog.download.FileDownloader
import storage.StoragePaths
import java.io.File

class PhotoDownloader(val photo: Photo, private val onComplete: ((Boolean) -> Unit)?) {
    private var progress = 0.toDouble()


    /**
     * isDownloading is cleared only on success, so after a failure it keeps its earlier value.
     */
    private fun finishDownload(success: Boolean) {
        photo.downloadProgress = progress.toFloat()
        if (success) {
            photo.isDownloading = false
        }
        onComplete?.invoke(success)
    }

    /**
     * Sends finishDownload to the UI thread through ViewUtils, so the photo fields and onComplete
     * are changed there.
     */
    private fun postResult(success: Boolean) {
        ViewUtils.runOnUiThread { finishDownload(success) }
    }

    fun startDownload() {
        ThreadPool.getExecutor().execute(GifDownloadTask())
    }

    inner class GifDownloadTask : Runnable {
        override fun run() {
            // A temp name keeps an unfinished file from matching the name GifCacheChecker checks.
            val tmpFile = "${photo.id}_tmp.gif"
            val targetFile = "${photo.id}.gif"
            FileDownloader.enqueueDownload(photo.fullPicPath, StoragePaths.FILE_PHOTO_FULL_PIC_PATH, tmpFile) { downloaded, total, success ->
                handleProgress(tmpFile, targetFile, downloaded, total, success)
            }
        }

        private fun handleProgress(
            tmpFile: String,
            targetFile: String,
            downloaded: Long, total: Long, success: Boolean
        ) {
            if (success) {
                val file = File(StoragePaths.FILE_PHOTO_FULL_PIC_PATH, tmpFile)
                val targetFile = File(StoragePaths.FILE_PHOTO_FULL_PIC_PATH, targetFile)
                file.renameTo(targetFile)
            }
            // Percent of bytes received, for example 512 of 1024 bytes gives 50.0, which is then
            // stored on the photo as a float.
            setProgress(downloaded * 100.0 / total)
            postResult(success)
        }
    }

    fun setProgress(progress: Double) {
        this.progress = progress
    }

}
