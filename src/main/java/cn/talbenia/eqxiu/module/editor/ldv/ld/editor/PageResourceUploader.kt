/*
 * Uploads a page's locally stored images to cloud storage and rewrites each local path on the page
 * to the remote path the upload returns. upload() runs a background task that puts one runnable
 * per resource on the shared thread pool: the cover, the background, the pure image and every
 * element. It then blocks on a CountDownLatch sized to that number of runnables. Each runnable
 * counts the latch down once on whichever path it takes, either directly or from its upload
 * callback. The shared failed flag makes runnables that start later skip their work. Once the
 * latch reaches zero, the listener hears onCancelled if anything failed and onStarted otherwise.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import app.api2.PrintApi
import app.net.ApiClient
import app.net.JsonCallback
import app.util.BackgroundTask
import app.util.FileUtils2
import app.util.Logger
import app.util.NetworkUtils
import app.util.ThreadPool
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ld.Background
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import com.nicdahlquist.pngquant.LibPngQuant
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * The compress flag affects only plain image elements. The cover and pure image are always
 * compressed, and background and container images never are.
 */
class PageResourceUploader(val page: LdPage?, val listener: CloudTaskListener?, val compress: Boolean = false) {

    /**
     * Reset at the start of each upload. It is set by any task whose upload fails or that finds no
     * network, and it is read by later tasks and by the final result.
     */
    private var failed = false

    /**
     * Writes a PNG copy reduced by LibPngQuant into the pic_cache folder under the cache path and
     * returns its path. If anything throws, it returns the input path unchanged, so callers can
     * always upload the result.
     */
    private fun compressCover(originalImgPath: String): String {
        try {
            val cacheDir = File(FileUtils2.getCachePath() + "/pic_cache")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // The current time plus the path's hash keeps names apart between runs and between
            // images.
            val compressedImageFile = File(cacheDir, "compressed_ld_cover_${System.currentTimeMillis()}" + originalImgPath.hashCode() + ".png")
            if (compressedImageFile.exists()) {
                compressedImageFile.delete()
            }

            val start = System.currentTimeMillis()
            val pngquant = LibPngQuant()
            // Passes 30 and 100 as the library's minimum and maximum quality.
            pngquant.pngQuantFile(File(originalImgPath), compressedImageFile, 30, 100)
            val end = System.currentTimeMillis()
            // This is integer division, so a compression taking 850 ms logs as 0s.
            Logger.debug("ld_cover_compress_time:${(end - start) / 1000}s")
            return compressedImageFile.absolutePath
        } catch (e: Exception) {
            Logger.error(e)
            return originalImgPath
        }
    }

    fun upload() {
        failed = false
        object : BackgroundTask<Void?>() {

            /**
             * Runs only after doInBackground returns, which means after every task has counted
             * down, unless the wait is interrupted.
             */
            override fun onResult(t: Void?) {
                if (failed) {
                    listener?.onCancelled()
                } else {
                    listener?.onStarted()
                }
            }

            override fun doInBackground(): Void? {
                // With a null page no tasks are queued, and since failed is false the listener
                // gets onStarted.
                page?.let {
                    // The count must match the number of execute calls below, or await never
                    // returns. For example, a page with 4 elements gives 3 + 4 = 7.
                    val latch = CountDownLatch(countUploadTasks(page))
                    ThreadPool.executor.execute(CoverUploadTask(page, latch))
                    ThreadPool.executor.execute(BackgroundUploadTask(page.properties?.background, latch))
                    ThreadPool.executor.execute(PureImageUploadTask(latch))

                    //图片则设置自动压缩，与其它素材不同
                    if (page.elements != null) {
                        for (element in page.elements!!) {
                            ThreadPool.executor.execute(ElementUploadTask(element, latch))
                        }
                    }
                    try {
                        // Blocks this background thread, not the pool, until every upload callback
                        // or skip has counted down.
                        latch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                return null
            }
        }.execute2()
    }

    /**
     * Counts one task each for the cover, background and pure image, plus one per element. A null
     * element list adds 0.
     */
    private fun countUploadTasks(page: LdPage): Int {
        return 3 + (page?.elements?.size ?: 0)
    }

    inner class CoverUploadTask(private val page: LdPage?, private val latch: CountDownLatch) : Runnable {

        override fun run() {
            // An earlier failure makes this task skip its upload but still count down, so the wait
            // still finishes.
            if (failed) {
                latch.countDown()
                return
            }

            if (!NetworkUtils.isNetworkAvailable()) {
                failed = true
                latch.countDown()
                return
            }

            page?.cover?.let {
                // Only paths under /storage/ are treated as local files. Any other value is left
                // as it is.
                if (it.startsWith("/storage/")) {
                    val compressed = compressCover(it)
                    CloudUploader.uploadImage(compressed, object : UploadCallback<String> {
                        override fun onUploaded(uploadedPath: String?, size: Long) {
                            // Mutates the shared page from the upload callback's thread.
                            page.cover = uploadedPath
                            latch.countDown()
                        }

                        override fun onFailed() {
                            failed = true
                            latch.countDown()
                        }
                    })
                } else latch.countDown()
            } ?: let {
                latch.countDown()
            }
        }
    }

    inner class BackgroundUploadTask(private val background: Background?, private val latch: CountDownLatch) : Runnable {

        override fun run() {
            if (failed) {
                latch.countDown()
                return
            }

            if (!NetworkUtils.isNetworkAvailable()) {
                failed = true
                latch.countDown()
                return
            }

            // Only the middle layer's src is uploaded. A missing middle or src just counts down.
            background?.middle?.let {
                it.src?.let { src ->
                    if (src.startsWith("/storage/")) {
                        CloudUploader.uploadImage(src, object : UploadCallback<String> {
                            override fun onUploaded(uploadedPath: String?, size: Long) {
                                // Writes back through background.middle rather than the captured
                                // object, so the remote path lands wherever middle points at
                                // callback time.
                                background.middle?.src = uploadedPath
                                latch.countDown()
                            }

                            override fun onFailed() {
                                failed = true
                                latch.countDown()
                            }
                        })
                    } else latch.countDown()
                } ?: let {
                    latch.countDown()
                }
            } ?: let {
                latch.countDown()
            }

        }
    }

    inner class ElementUploadTask(private val element: LdElement?, private val latch: CountDownLatch) : Runnable {

        override fun run() {
            if (failed) {
                latch.countDown()
                return
            }

            if (!NetworkUtils.isNetworkAvailable()) {
                failed = true
                latch.countDown()
                return
            }

            // Image elements upload their src, and image containers upload only frame0's src.
            // Every other element type counts down at once.
            if (element?.type == LdWidgetType.TYPE_IMAGE.value) {
                element.property?.src?.let {
                    if (it.startsWith("/storage/")) {
                        val callback = object : UploadCallback<String> {
                            override fun onUploaded(uploadedPath: String?, size: Long) {
                                element.property?.src = uploadedPath
                                latch.countDown()
                            }

                            override fun onFailed() {
                                failed = true
                                latch.countDown()
                            }
                        }
                        // The compressed copy comes from compressCover. If compression throws, the
                        // original file is uploaded instead.
                        if (compress) {
                            CloudUploader.uploadImage(compressCover(it), callback)
                        } else {
                            CloudUploader.uploadImage(it, callback)
                        }
                    } else latch.countDown()
                } ?: let {
                    latch.countDown()
                }
            } else if (element?.type == LdWidgetType.TYPE_IMAGE_CONTAINER.value) {
                //图片容器
                element.property?.frames?.frame0?.src?.let {
                    if (it.startsWith("/storage/")) {
                        CloudUploader.uploadImage(it, object : UploadCallback<String> {
                            override fun onUploaded(uploadedPath: String?, size: Long) {
                                element.property?.frames?.frame0?.src = uploadedPath
                                latch.countDown()
                            }

                            override fun onFailed() {
                                failed = true
                                latch.countDown()
                            }
                        })
                    } else latch.countDown()
                } ?: let {
                    latch.countDown()
                }
            } else {
                latch.countDown()
            }
        }
    }

    inner class PureImageUploadTask(private val latch: CountDownLatch) : Runnable {

        override fun run() {
            if (failed) {
                latch.countDown()
                return
            }

            if (!NetworkUtils.isNetworkAvailable()) {
                failed = true
                latch.countDown()
                return
            }

            // A null or empty path means there is nothing to upload.
            if (page?.pureImagePath.isNullOrEmpty()) {
                latch.countDown()
                return
            }

            val path = page!!.pureImagePath!!
            val compressed = compressCover(path)

            // The callback keeps the uploaded path so that temporary file can be deleted after a
            // successful upload.
            CloudUploader.uploadImage(compressed, PureImageUploadCallback(compressed))
        }

        inner class PureImageUploadCallback(private val path: String) : UploadCallback<String> {
            override fun onFailed() {
                failed = true
                latch.countDown()
            }

            override fun onUploaded(uploadedPath: String?, size: Long) {
                // The uploaded file is deleted first. When compression failed, this is the
                // original itself, and the check below then skips a second delete.
                FileUtils2.deleteFileByPath(path)
                val original = page!!.pureImagePath
                // compressCover returns the input path when compression throws, so a different path
                // means a compressed copy was uploaded and the original can be deleted.
                if (original != null && original != path) {
                    //压缩过
                    FileUtils2.deleteFileByPath(original)
                    // Clearing the path stops a later upload from trying to send the deleted file.
                    page!!.pureImagePath = null
                }
                // The latch is counted down only when the request storing the remote path against
                // the page's printId and id finishes, so upload also waits for that request.
                uploadedPath?.let {
                    ApiClient.getService(PrintApi::class.java)
                            .setCoverPath(page!!.printId, uploadedPath, page!!.id)
                            .enqueue(PrintIdSaveCallback())
                } ?: let {
                    // A null remote path counts down without saving anything and without marking
                    // failure.
                    latch.countDown()
                }
            }

            /**
             * Both outcomes count down. An error here does not set failed, so the listener can
             * still get onStarted.
             */
            inner class PrintIdSaveCallback : JsonCallback(null) {
                override fun onError(response: Response<JSONObject>?) {
                    latch.countDown()
                    super.onError(response)
                }

                override fun onSuccess(body: JSONObject) {
                    latch.countDown()
                }
            }
        }
    }

}
