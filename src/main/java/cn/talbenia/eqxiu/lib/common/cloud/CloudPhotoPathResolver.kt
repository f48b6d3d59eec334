/*
 * Swaps local photo paths for uploaded ones, then reports whether every photo succeeded.
 * resolvePhotoPaths starts a background task. That task gives one PhotoPathTask per photo to a
 * shared executor and then waits on a latch sized to the list. Each task counts the latch down
 * once. Any failure clears allSucceeded, which picks the callback that runs once the wait ends.
 */
package cn.talbenia.eqxiu.lib.common.cloud

import app.util.BackgroundTask
import app.util.Logger
import app.util.NetworkUtils
import app.util.ThreadPool
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import java.util.concurrent.CountDownLatch

class CloudPhotoPathResolver(val photos: ArrayList<Photo>,folder: FolderBean?=null) {

    val folder = folder

    // Becomes false once any photo fails (no network or upload failure)
    private var allSucceeded = true

    var successCallback: (()->Unit)? = null

    var failureCallback: (()->Unit)? = null

    fun resolvePhotoPaths() {
        object : BackgroundTask<Unit?>() {
            override fun doInBackground(): Unit? {
                // An empty list gives a latch of zero, so await returns at once and
                // successCallback runs.
                val countDownLatch = CountDownLatch(photos.size)
                for (photo in photos) {
                    ThreadPool.getExecutor().execute(PhotoPathTask(countDownLatch, photo))
                }
                try {
                    countDownLatch.await()
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return null
            }

            override fun onResult(result: Unit?) {
                if (allSucceeded) {
                    successCallback?.invoke()
                } else {
                    failureCallback?.invoke()
                }
            }
        }.execute2()
    }

    /**
     * Every branch of run counts the latch down exactly once, and any missed count would leave the
     * background wait blocked.
     */
    inner class PhotoPathTask(val countDownLatch: CountDownLatch,val photo: Photo) : Runnable {
        override fun run() {
            if (!NetworkUtils.isNetworkAvailable()) {
                allSucceeded = false
                countDownLatch.countDown()
                return
            }
            val path = photo.path
            // Only paths under /storage/ are uploaded, and any other path is kept as it is and
            // counted as done.
            if (path.startsWith("/storage/")) {
                CloudUploader.uploadImageTimed(path, object : UploadCallback<String?>{
                    override fun onUploaded(obj: String?, size: Long) {
                        // A null upload result leaves the photo with an empty path but still
                        // counts as a success.
                        photo.path = obj ?: ""
                        countDownLatch.countDown()
                    }

                    override fun onFailed() {
                        allSucceeded = false
                        countDownLatch.countDown()
                    }

                } , folder?.id?:-1)
            } else {
                countDownLatch.countDown()
            }
        }
    }

}
