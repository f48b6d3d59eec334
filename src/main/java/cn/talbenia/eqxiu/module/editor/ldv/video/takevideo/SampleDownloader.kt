/*
 * Downloads a video sample's GIF preview and its background music in parallel, and reports their
 * combined progress to the UI. startDownload runs a background task that queues one Runnable per
 * file on the shared thread pool, then blocks on a latch of two until both have counted down. Each
 * download callback stores that file's percentage in gifProgress or bgmProgress and calls
 * dispatchProgress. On the UI thread, dispatchProgress writes the weighted total into the sample
 * and invokes onFinished with false. Once both files are done, onResult dispatches one last time
 * with true.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo

import android.text.TextUtils
import storage.StoragePaths
import app.util.BackgroundTask
import app.util.Logger
import app.util.ThreadPool
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.operationdialog.download.FileDownloader
import java.io.File
import java.util.concurrent.CountDownLatch

class SampleDownloader(
    val videoSample: VideoSample,
    private val onFinished: ((Boolean) -> Unit)?
) {

    fun startDownload() {
        object : BackgroundTask<Unit>() {
            override fun doInBackground() {
                // Two counts, one per task: the GIF task counts down when its file finishes, and
                // the music task when its file finishes or when there is no music, so await
                // returns only after both.
                val latch = CountDownLatch(2)
                ThreadPool.getExecutor().execute(GifDownloadTask(latch))
                ThreadPool.getExecutor().execute(BgmDownloadTask(latch))
                try {
                    latch.await()
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }

            override fun onResult(result: Unit?) {
                // This forced dispatch marks the sample as no longer downloading, and it is the
                // only call that passes true to onFinished.
                dispatchProgress(true)
            }
        }.execute2()
    }

    var gifProgress = 0.0
    var bgmProgress = 0.0

    private fun dispatchProgress(forceFinish: Boolean) {
        ViewUtils.runOnUiThread(Runnable {
            // The GIF counts for 80% and the music for 20%: with the GIF at 50 and the music at
            // 100, the total is 50*80/100 + 100*20/100 = 60.
            val totalProgress = gifProgress * gifWeight / 100 + bgmProgress * bgmWeight / 100
            videoSample.downloadProgress = totalProgress.toFloat()
            if (forceFinish) videoSample.isDownloading = false
            onFinished?.invoke(forceFinish)
        })
    }

    // --- GIF Preview ---

    inner class GifDownloadTask(private val latch: CountDownLatch) : Runnable {
        override fun run() {
            val tmpFileName = "${videoSample.id}_tmp.gif"
            val saveFileName = "${videoSample.id}.gif"
            val downloadUrl = videoSample.previewUrl
            val saveDir = StoragePaths.DOWNLOAD_DIR

            // The file is saved under a temporary name and renamed to the final name only once the
            // download reports finished, so a partly downloaded file never carries the final name.
            FileDownloader.enqueueDownload(downloadUrl, saveDir, tmpFileName) { downloaded, total, finished ->
                gifProgress = downloaded * 100.0 / total
                dispatchProgress(false)
                if (finished) {
                    val tempFile = File(saveDir, tmpFileName)
                    val newFile = File(saveDir, saveFileName)
                    tempFile.renameTo(newFile)
                    latch.countDown()
                }
            }
        }
    }

    // --- BGM Audio ---

    inner class BgmDownloadTask(private val latch: CountDownLatch) : Runnable {
        override fun run() {
            // bgm holds two parts joined by '@', and the second part is used as the URL: 'a@b'
            // gives 'b', while a value without '@' gives null.
            val bgmUrl = if (!TextUtils.isEmpty(videoSample.bgm)) {
                val split = videoSample.bgm!!.split("@")
                if (split.size >= 2) split[1] else null
            } else null

            // With no music URL the track counts as 100, so the weighted total can still reach
            // 100, and the latch is released without any download.
            if (TextUtils.isEmpty(bgmUrl)) {
                bgmProgress = 100.0
                dispatchProgress(false)
                latch.countDown()
                return
            }

            val tmpFileName = "${videoSample.id}_tmp.mp3"
            val saveFileName = "${videoSample.id}.mp3"
            val saveDir = StoragePaths.DOWNLOAD_DIR

            FileDownloader.enqueueDownload(bgmUrl, saveDir, tmpFileName) { downloaded, total, finished ->
                bgmProgress = downloaded * 100.0 / total
                dispatchProgress(false)
                if (finished) {
                    val tempFile = File(saveDir, tmpFileName)
                    val newFile = File(saveDir, saveFileName)
                    tempFile.renameTo(newFile)
                    latch.countDown()
                }
            }
        }
    }

    companion object {
        /**
         * Percentage weights of the two files in the total progress; they add up to 100.
         */
        private const val gifWeight = 80
        private const val bgmWeight = 20
    }
}
