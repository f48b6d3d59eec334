/*
 * Uploads local cover images of vote items off the main thread before reporting to a
 * CloudTaskListener. start runs a background task that submits one CoverUploadTask per item to a
 * thread pool and then waits on a latch sized to the item count. Each path through a task counts
 * the latch down once; the upload path does so inside its callback. A cover whose path starts with
 * "/storage/" is uploaded and replaced in place by the returned value. The shared hasFailed flag
 * makes later tasks skip, and it chooses between onCancelled and onStarted once all tasks are
 * done.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import app.util.BackgroundTask
import app.util.NetworkUtils
import app.util.ThreadPool
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * 投票器封面上传
 */
class VoteCoverUploader(val items: ArrayList<VoteSettings.VoteItem>?, val callback: CloudTaskListener?) {
    private var hasFailed = false

    fun start() {
        // Reset on each start so a failure from an earlier run does not carry over.
        hasFailed = false
        object : BackgroundTask<Void>() {
            override fun onResult(result: Void?) {
                if (hasFailed) {
                    callback?.onCancelled()
                } else {
                    callback?.onStarted()
                }
            }

            override fun doInBackground(): Void? {
                items?.let {
                    // A null list skips this block and an empty list gives a zero-count latch, so
                    // in both cases onResult reports onStarted at once.
                    val latch = CountDownLatch(it.countItems())
                    it.forEach {
                        ThreadPool.getExecutor().execute(CoverUploadTask(it, latch))
                    }
                    try {
                        // Blocks the background thread until every task has counted down. An
                        // interruption is only printed, and onResult still runs with whatever
                        // hasFailed holds.
                        latch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                return null
            }
        }.execute2()

    }

    private fun ArrayList<VoteSettings.VoteItem>?.countItems() = if (this == null) 0 else count()

    inner class CoverUploadTask(val item: VoteSettings.VoteItem?,
                                val latch: CountDownLatch): Runnable {
        override fun run() {
            // After any failure the remaining tasks upload nothing, but they still count down so
            // await can return.
            if (hasFailed) {
                latch.countDown()
                return
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                // A missing network marks the whole run as failed, not just this item.
                hasFailed = true
                latch.countDown()
                return
            }
            if (item == null) {
                latch.countDown()
                return
            }
            val cover = item.cover
            // Example: "/storage/emulated/0/a.jpg" is uploaded, while a cover that is already
            // remote, or null, is left unchanged.
            if (cover != null && cover.startsWith("/storage/")) {
                CloudUploader.uploadImage(cover, object : UploadCallback<String?> {
                    override fun onFailed() {
                        hasFailed = true
                        latch.countDown()
                    }

                    override fun onUploaded(data: String?, size: Long) {
                        // The item is changed in place, so the caller's list holds the uploaded
                        // value afterwards.
                        item.cover = data
                        latch.countDown()
                    }
                })
            } else {
                latch.countDown()
            }
        }
    }

}
