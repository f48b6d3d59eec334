/*
 * Uploads a page's local cover and pure image to the cloud in parallel and replaces those page
 * fields with the returned URLs. sync runs a background task that submits both runnables to the
 * thread pool, then blocks on a two-count latch until both report. The shared isUploading flag
 * records a failure or missing network. Each runnable checks it first and skips if it is set, and
 * onResult uses it to choose which listener callback fires.
 */
package app.res2

import app.util.BackgroundTask
import app.util.NetworkUtils
import app.util.ThreadPool
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import java.util.concurrent.CountDownLatch

/**
 * 上传页面的本地封面和纯图到云端
 */

class CloudPageSync(val page: LdPage?, private val cloudListener: CloudTaskListener?) {

    /**
     * Uploads the cover only when it is a local path under /storage/; a null cover or any other
     * value counts the latch down without uploading.
     */
    inner class UploadCoverTask(val page: LdPage?, val latch: CountDownLatch): Runnable {
        override fun run() {
            // Skips when the other task has already failed, but still counts down so that the
            // waiting sync thread is released.
            if (isUploading) {
                latch.countDown()
                return
            }

            val networkAvailable = NetworkUtils.isNetworkAvailable()
            if (!networkAvailable) {
                // Having no network is treated like a failed upload, so sync reports onCancelled.
                isUploading = true
                latch.countDown()
                return
            }

            if (page == null) {
                latch.countDown()
                return
            }

            val originCover = page.cover
            val localPrefix = "/storage/"
            if (originCover != null && originCover.startsWith(localPrefix)) {
                CloudUploader.uploadImage(originCover, object: UploadCallback<String> {
                    override fun onUploaded(url: String?, fileSize: Long) {
                        // The returned URL replaces the local path, and it may be null.
                        page.cover = url
                        latch.countDown()
                    }

                    override fun onFailed() {
                        isUploading = true
                        latch.countDown()
                    }
                })
            } else {
                latch.countDown()
            }
        }
    }

    /**
     * Uploads the outer page's pure image whenever its path is non-empty, whatever its prefix.
     */
    inner class UploadImageTask(val latch: CountDownLatch): Runnable {
        override fun run() {
            if (isUploading) {
                latch.countDown()
                return
            }
            val networkAvailable = NetworkUtils.isNetworkAvailable()
            if (!networkAvailable) {
                isUploading = true
                latch.countDown()
                return
            }
            if (page == null) {
                latch.countDown()
                return
            }

            val imagePath = page.pureImagePath
            if (!imagePath.isNullOrEmpty()) {
                CloudUploader.uploadImage(imagePath, object : UploadCallback<String> {
                    override fun onUploaded(url: String?, fileSize: Long) {
                        // A null URL is stored as an empty string, not as null.
                        page.pureImagePath = url ?: ""
                        latch.countDown()
                    }

                    override fun onFailed() {
                        isUploading = true
                        latch.countDown()
                    }
                })
            } else {
                latch.countDown()
            }
        }
    }

    // 上传失败或无网络时置为 true，其余任务随即跳过
    private var isUploading = false

    /**
     * Clears the failure flag so each call starts fresh, then runs both uploads off the calling
     * thread.
     */
    fun sync() {
        isUploading = false
        object : BackgroundTask<Void?>() {
            override fun doInBackground(): Void? {
                if (page != null) {
                    // The count of two matches the two tasks below; each branch a task takes
                    // counts down once.
                    val latch = CountDownLatch(2)
                    ThreadPool.executor().execute(UploadCoverTask(page, latch))
                    ThreadPool.executor().execute(UploadImageTask(latch))
                    try {
                        // Blocks until both tasks report; if interrupted, the trace is printed and
                        // the result still follows the flag.
                        latch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                return null
            }

            override fun onResult(result: Void?) {
                // Any failure or missing network cancels; otherwise, including when page is null,
                // the listener gets onStarted.
                if (isUploading) {
                    onCancelled()?.onCancelled()
                } else {
                    onCancelled()?.onStarted()
                }
            }
        }.execute2()
    }

    /**
     * Returns the listener passed to the constructor and cancels nothing.
     */
    fun onCancelled(): CloudTaskListener? {
        return cloudListener
    }

}
