/*
 * Compresses each page cover that is a local file into a PNG in the cache, uploads it and replaces
 * the page's cover with the returned URL. compressAllCovers counts every page across workList,
 * sends one CoverTask per page to the shared thread pool, and waits on a CountDownLatch in a
 * background task. The tasks share compressFailed: once a missing network or a failed upload sets
 * it, later tasks skip their work, and onResult reports onCancelled instead of onStarted.
 */
package app.ld.batch

import app.util.BackgroundTask
import app.util.FileUtils2
import app.util.Logger
import app.util.NetworkUtils
import app.util.ThreadPool
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.nicdahlquist.pngquant.LibPngQuant
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * 压缩微页中的本地封面图并上传至云服务器
 */
class LdCoverUploader(val workList: ArrayList<QuadeVik>, val callback: CloudTaskListener) {

    /**
     * Set by any CoverTask on failure and read by the remaining tasks and by onResult.
     */
    private var compressFailed: Boolean = false

    /**
     * 当封面图为本地文件时,压缩并上传至云服务器。
     */
    fun compressAllCovers() {
        // Reset so that a failure from an earlier call does not cancel this run.
        this.compressFailed = false
        object : BackgroundTask<Void?>() {

            override fun doInBackground(): Void? {
                var totalCount = 0
                for (work in workList) {
                    totalCount += work.pages?.size ?: 0
                }
                // The count is the total number of pages; two works with 3 and 2 pages give 5, and
                // await returns only after each page's task has counted down.
                val latch = CountDownLatch(totalCount)
                for (work in workList) {
                    work.pages?.forEach { ThreadPool.getExecutor().execute(CoverTask(work, it, latch)) }
                }
                try {
                    // This blocks the background thread until all pages finish; an interrupt is
                    // only logged before the method returns.
                    latch.await()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                return null
            }

            override fun onResult(result: Void?) {
                if (compressFailed) {
                    callback.onCancelled()
                } else {
                    callback.onStarted()
                }
            }
        }.execute2()
    }

    inner class CoverTask(private val work: QuadeVik?, val page: LdPage?, val latch: CountDownLatch) : Runnable {

        override fun run() {
            // After a failure, the remaining tasks skip compression and upload but still count
            // down so that await can return.
            if (compressFailed) {
                latch.countDown()
                return
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                compressFailed = true
                latch.countDown()
                return
            }
            // A null page or cover makes this expression null, so the countDown after ?: still
            // runs for that page.
            work?.let { work ->
                page?.cover?.let { cover ->
                    if (cover.contains("/storage/")) {
                        val path = compressCover(cover)
                        // The latch is released inside the upload callback, so the background task
                        // waits for the upload to finish.
                        CloudUploader.uploadImage(path, object : UploadCallback<String> {

                            override fun onUploaded(url: String?, time: Long) {
                                page?.cover = url
                                latch.countDown()
                            }

                            override fun onFailed() {
                                compressFailed = true
                                latch.countDown()
                            }
                        })
                    } else {
                        latch.countDown()
                    }
                }
            } ?: latch.countDown()
        }
    }

    /**
     * Writes a compressed copy into pic_cache, named from the current time and the path's hash; on
     * any exception it logs and returns the original path, so the upload goes ahead uncompressed.
     */
    private fun compressCover(path: String): String {
        try {
            val cachePath = FileUtils2.getCachePath()
            val fileDirectory = File("$cachePath/pic_cache")
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs()
            }
            val compressedFile = File(fileDirectory, "compressed_ld_cover_${System.currentTimeMillis()}${path.hashCode()}.png")
            if (compressedFile.exists()) {
                compressedFile.delete()
            }
            val startTime = System.currentTimeMillis()
            LibPngQuant().pngQuantFile(File(path), compressedFile, 30, 100)
            // Integer division yields whole seconds, so 1500 ms is logged as 1s.
            val usedTime = (System.currentTimeMillis() - startTime) / 1000
            Logger.debug("ld_cover_compress_time:${usedTime}s")
            return compressedFile.absolutePath
        } catch (e: Exception) {
            Logger.error(e)
        }
        return path
    }
}
