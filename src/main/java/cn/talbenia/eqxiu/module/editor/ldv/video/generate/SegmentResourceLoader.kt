/*
 * Prepares every element of a list of video segments before generation. It runs one task per
 * element on a shared thread pool and reports through a CloudTaskListener. start resets the state
 * and runs two background passes in order. The first pass compresses local images in each
 * settingMap element list, while segment elements only count down. Unless cancelled, the second
 * pass uploads local videos and images and rewrites their urls to server urls. Each pass waits on
 * a CountDownLatch sized by countElements, so every task must count down exactly once. The end
 * reports onCancelled if any task failed, and onStarted otherwise.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.generate

import app.util.BackgroundTask
import app.util.NetworkUtils
import app.util.ThreadPool
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.ProgressUploadCallback
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import cn.talbenia.eqxiu.lib.common.domain.video.SegmentElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

class SegmentResourceLoader(val segments: MutableList<Segment>?, val progressListener: CloudTaskListener?) {

    /**
     * Element count for the upload pass, set in notifyResult. It is the divisor in
     * publishProgress.
     */
    private var total = 0
    /**
     * Atomic because it is incremented from pool threads and upload callbacks at the same time.
     */
    private val completedCount = AtomicInteger(0)
    /**
     * Checked by the tasks and at the end of both passes. start never resets it, so once cancelled
     * the loader stays silent.
     */
    private var cancelled = false
    /**
     * Set by any task that fails. After that, the remaining tasks skip their work and the end
     * reports onCancelled.
     */
    private var failed = false

    /**
     * 开始
     */
    fun start() {
        // Resets the failure flag and the counter so that a finished loader can run again.
        failed = false
        completedCount.set(0)
        prepareResources()
    }

    fun cancel() {
        cancelled = true
    }

    fun setTotal(total: Int) {
        this.total = total
    }

    /**
     * 准备资源
     */
    private fun prepareResources() {
        object : BackgroundTask<Void>() {
            override fun doInBackground(): Void? {
                if (segments != null) {
                    // This local total shadows the field. If, for example, the segments hold 2
                    // elements and 3 settingMap elements, the latch needs 5 count-downs.
                    val total = countElements(segments)
                    // With zero elements the latch starts open and await returns at once.
                    val latch = CountDownLatch(total)
                    for (segment in segments) {
                        if (segment != null) {
                            if (segment.elements != null) {
                                for (element in segment.elements!!) {
                                    // Segment elements need no work in this pass. They only count
                                    // down to keep the latch in step with countElements.
                                    ThreadPool.executor().execute(SegmentElementCountDownTask(element, latch))
                                }
                            }
                            if (segment.settingMap != null && segment.settingMap!!.elementList != null) {
                                for (element in segment.settingMap!!.elementList!!) {
                                    // Compresses local images before the upload pass, which then
                                    // uploads the compressed file.
                                    ThreadPool.executor().execute(VideoElementUrlTask(element, latch))
                                }
                            }
                        }
                    }
                    try {
                        // Blocks this background thread until every task has counted down. If the
                        // thread is interrupted, the error is only logged and the result step
                        // still runs.
                        latch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                return null
            }

            override fun onResult(o: Void?) {
                // Cancelling during the first pass skips the upload pass and every listener
                // callback.
                if (cancelled) return
                notifyResult()
            }
        }.execute2()
    }

    private fun notifyResult() {
        object : BackgroundTask<Void>() {
            override fun doInBackground(): Void? {
                if (segments != null) {
                    // Stored in the field so that publishProgress divides by the same count the
                    // latch uses.
                    setTotal(countElements(segments))
                    val latch = CountDownLatch(total)
                    for (segment in segments) {
                        if (segment != null) {
                            if (segment.elements != null) {
                                for (element in segment.elements!!) {
                                    ThreadPool.executor().execute(SegmentElementTask(element, latch))
                                }
                            }
                            if (segment.settingMap != null && segment.settingMap!!.elementList != null) {
                                for (element in segment.settingMap!!.elementList!!) {
                                    ThreadPool.executor().execute(VideoElementTask(element, latch))
                                }
                            }
                        }
                    }
                    try {
                        latch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                return null
            }

            override fun onResult(o: Void?) {
                if (cancelled) {
                    return
                }
                // Any single failed upload, or a missing network, turns the whole run into
                // onCancelled.
                if (failed) {
                    progressListener?.onCancelled()
                } else {
                    progressListener?.onStarted()
                }
            }
        }.execute2()
    }

    /**
     * Null segments are skipped and null lists count as zero. This must match the scheduling loops
     * exactly, or the latch either never opens or opens early.
     */
    private fun countElements(segments: MutableList<Segment>): Int {
        var elementCount = 0
        for (segment in segments) {
            if (segment != null) {
                var size = 0
                if (segment.elements != null) {
                    size = segment.elements!!.size
                }
                var elementListSize = 0
                if (segment.settingMap != null && segment.settingMap!!.elementList != null) {
                    elementListSize = segment.settingMap!!.elementList!!.size
                }
                elementCount += (size + elementListSize)
            }
        }
        return elementCount
    }

    private fun reportProgress() {
        // The counter grows even when total is 0. Progress is only posted when total is positive,
        // which avoids dividing by zero.
        completedCount.getAndIncrement()
        if (total > 0) {
            ViewUtils.runOnUiThread { publishProgress() }
        }
    }

    private fun publishProgress() {
        // Integer percentage: for example, 3 of 8 done gives 300 / 8 = 37.
        progressListener?.onStatusChanged(completedCount.get() * 100 / total)
    }

    /**
     * First-pass task. It replaces a local image path with the path returned by
     * PictureUtil.compressImageFile. Null elements and non-local urls are left unchanged.
     */
    class VideoElementUrlTask(private val element: VideoElement?, private val latch: CountDownLatch) : Runnable {
        override fun run() {
            if (element != null) {
                val localPath = element.url
                if (localPath != null && FileUrlUtil.isLocalStoragePath(localPath)) {
                    val url = PictureUtil.compressImageFile(localPath)
                    element.url = url
                }
            }
            latch.countDown()
        }
    }

    /**
     * Only counts down, so that the first pass waits on as many tasks as countElements counts.
     */
    class SegmentElementCountDownTask(private val element: SegmentElement?, private val latch: CountDownLatch) : Runnable {
        override fun run() {
            latch.countDown()
        }
    }

    /**
     * Upload-pass task for a segment element. A local video is uploaded and both url and
     * previewUrl are set to the server url.
     */
    inner class SegmentElementTask(
        private val element: SegmentElement?,
        private val latch: CountDownLatch
    ) : Runnable {
        override fun run() {
            // Once a failure or cancel has happened, later tasks only count down so that the latch
            // can still open.
            if (failed || cancelled) {
                latch.countDown()
                return
            }
            // With no network, the task marks the run failed instead of trying to upload.
            if (!NetworkUtils.isNetworkAvailable()) {
                failed = true
                latch.countDown()
                return
            }
            if (element != null) {
                var localPath = element.url
                if (localPath != null && localPath.startsWith("file://")) {
                    localPath = localPath.replace("file://", "")
                }
                if (FileUrlUtil.isLocalStoragePath(localPath)) {
                    // The count-down happens in the upload callback, so the pass waits until this
                    // upload succeeds or fails.
                    CloudUploader.uploadVideo(localPath, object : ProgressUploadCallback {
                        // Progress is reported per finished element, not per byte.
                        override fun onProgress(percent: Double) {}

                        override fun onUploaded(url: String?, coverId: Long) {
                            val videoUrl = FileUrlUtil.prefixFileServer(url)
                            getElement()!!.url = videoUrl
                            getElement()!!.previewUrl = videoUrl
                            reportProgress()
                            getLatch().countDown()
                        }

                        // A failure counts down without reporting progress, so the percentage then
                        // stops short of 100.
                        override fun onFailed() {
                            failed = true
                            getLatch().countDown()
                        }
                    })
                } else {
                    // A url that is already remote counts as done and adds to the progress.
                    reportProgress()
                    latch.countDown()
                }
            } else {
                latch.countDown()
            }
        }

        fun getLatch(): CountDownLatch {
            return latch
        }

        fun getElement(): SegmentElement? {
            return element
        }
    }

    /**
     * Upload-pass task for a settingMap element. A local image is uploaded and url is set to the
     * server url, with crop parameters added when imageInfo is set.
     */
    inner class VideoElementTask(private val element: VideoElement?, private val latch: CountDownLatch) : Runnable {
        override fun run() {
            if (failed || cancelled) {
                latch.countDown()
                return
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                failed = true
                latch.countDown()
                return
            }
            if (element != null) {
                var localPath = element.url
                if (localPath != null && localPath.startsWith("file://")) {
                    localPath = localPath.replace("file://", "")
                }
                if (FileUrlUtil.isLocalStoragePath(localPath)) {
                    CloudUploader.uploadImage(localPath, object : UploadCallback<String> {
                        override fun onUploaded(url: String?, coverId: Long) {
                            getElement()!!.url = FileUrlUtil.prefixFileServer(url)
                            if (getElement()!!.imageInfo != null) {
                                // Appends the query string from ImageInfo.getCropImageParams after
                                // "?" to the server url.
                                getElement()!!.url = "${getElement()!!.url}?${ImageInfo.getCropImageParams(getElement()!!.imageInfo!!)}"
                            }
                            reportProgress()
                            getLatch().countDown()
                        }

                        override fun onFailed() {
                            failed = true
                            getLatch().countDown()
                        }
                    })
                } else {
                    // A url that is already remote, or that the first pass left non-local, counts
                    // as done.
                    reportProgress()
                    latch.countDown()
                }
            } else {
                latch.countDown()
            }
        }

        fun getElement(): VideoElement? {
            return element
        }

        fun getLatch(): CountDownLatch {
            return latch
        }
    }
}
