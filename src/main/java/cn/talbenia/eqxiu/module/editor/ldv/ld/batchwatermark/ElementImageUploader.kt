/*
 * Uploads local images found in page elements to cloud storage and replaces each element's src
 * with the returned URL. upload starts a BackgroundTask, which submits one ElementUploadTask per
 * element to ThreadPool and then blocks on a CountDownLatch sized to the element count. Every task
 * counts down exactly once, whether it skips, fails or finishes. The shared isFailed flag is set
 * by a failed upload or a lost network; later tasks then skip, and the listener gets onCancelled
 * instead of onStarted.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import app.util.BackgroundTask
import app.util.NetworkUtils
import app.util.ThreadPool
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import java.util.concurrent.CountDownLatch

class ElementImageUploader(
    val pages: ArrayList<LdPage>?,
    val callback: CloudTaskListener?
) {
    /**
     * Shared by the background task and every upload task, and reset at the start of each upload
     * call.
     */
    private var isFailed = false

    fun upload() {
        isFailed = false
        object : BackgroundTask<Void?>() {
            override fun onResult(result: Void?) {
                // Runs after doInBackground returns; a null pages list also reaches onStarted,
                // since isFailed stays false.
                if (isFailed) {
                    callback?.onCancelled()
                } else {
                    callback?.onStarted()
                }
            }

            override fun doInBackground(): Void? {
                if (pages == null) {
                    return null
                }

                // 初始化count等于元素个数，每个元素处理完成/失败/跳过后都减1
                val total = countElements(pages)
                // The latch count must equal the number of tasks submitted below, and
                // countElements skips null pages and null element lists by the same rule. For
                // example, pages with 3 elements, null elements and 2 elements give a latch of 5
                // and 5 tasks. A total of 0 lets await return at once.
                val countDownLatch = CountDownLatch(total)

                // 获取所有的本地图片，进行上传
                for (page in pages) {
                    if (page?.elements == null) {
                        continue
                    }
                    for (element in page.elements!!) {
                        ThreadPool.executor().execute(ElementUploadTask(element, countDownLatch))
                    }
                }

                // countDownLatch阻塞当前线程，等待图片上传完成，回调给上层
                try {
                    // An interrupt is only logged, and the task then returns even if uploads are
                    // still running.
                    countDownLatch.await()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                return null
            }
        }.execute2()
    }

    private fun countElements(pages: ArrayList<LdPage>?): Int {
        var total = 0
        if (pages == null) {
            return total
        }
        for (page in pages) {
            // Null elements inside a list are still counted, because a task is submitted for them
            // and counts down.
            for (elements in page?.elements ?: continue) {
                ++total
            }
        }
        return total
    }

    /**
     * Declared inner so that every task reads and writes the uploader's isFailed.
     */
    inner class ElementUploadTask(
        val element: LdElement?, val countDownLatch: CountDownLatch
    ) : Runnable {
        override fun run() {
            // 如果前面图片上传失败，回调给上层的时候已经修改成取消，此处不能再进行回调
            if (isFailed) {
                countDownLatch.countDown()
                return
            }

            // 如果图片上传过程中断网了/无网络
            if (!NetworkUtils.isNetworkAvailable()) {
                isFailed = true
                countDownLatch.countDown()
                return
            }
            // Null and non-image elements need no upload but must still release their latch slot.
            if (element == null || element.type != LdWidgetType.TYPE_IMAGE.value) {
                countDownLatch.countDown()
                return
            }
            val src = element.property?.src
            // Only a src containing "/storage/" is treated as a local file; any other src, such as
            // a remote URL, is left as is.
            if (src == null || !src.contains("/storage/")) {
                countDownLatch.countDown()
                return
            }
            // The count-down happens inside the upload callback, so the latch waits for uploads to
            // complete, not just to start.
            CloudUploader.uploadImage(src, object : UploadCallback<String?> {
                override fun onUploaded(url: String?, size: Long) {
                    // 图片上传完成，countDownLatch递减，判断图片是否上传完成
                    element.property?.src = url
                    countDownLatch.countDown()
                }

                override fun onFailed() {
                    isFailed = true
                    countDownLatch.countDown()
                }
            })
        }
    }
}
