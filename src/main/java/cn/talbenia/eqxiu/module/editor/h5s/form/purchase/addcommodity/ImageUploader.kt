/*
 * Uploads a commodity's local images and replaces each uploaded image's url with the returned
 * address. A background task sizes a CountDownLatch to the image list, submits one UploadTask per
 * image to the ThreadPool executor and waits. Each task path ends in one countDown, and on the
 * upload path that happens inside the callback. The shared uploadFailed flag makes later tasks
 * skip their work after a failure and chooses which listener method runs at the end.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity

import app.util.BackgroundTask
import app.util.NetworkUtils
import app.util.ThreadPool
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import java.util.concurrent.CountDownLatch

/**
 * 表单编辑器商品发布中上传图片
 */
class ImageUploader(
        val images: java.util.ArrayList<SpuParam.SpuImgParam>?,
        val callback: CloudTaskListener?
) {

    /**
     * Reset at the start of each uploadImages call, and set by any task that finds no network or
     * whose upload fails.
     */
    private var uploadFailed = false

    fun uploadImages() {
        uploadFailed = false
        object : BackgroundTask<Void?>() {
            override fun doInBackground(): Void? {
                images?.run {
                    val latch = CountDownLatch(countImages(this))
                    for (image in this) {
                        ThreadPool.getExecutor().execute(UploadTask(image, latch))
                    }
                    try {
                        latch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                return null
            }

            override fun onResult(result: Void?) {
                // A failure reports onCancelled and success reports onStarted. An interrupted wait
                // is only printed, so the report then depends on the flag's current value.
                if (uploadFailed) {
                    callback?.onCancelled()
                } else {
                    callback?.onStarted()
                }
            }
        }.execute2()
    }

    /**
     * 获取图片数量
     */
    private fun countImages(list: java.util.ArrayList<SpuParam.SpuImgParam>?): Int {
        var count = 0
        if (list?.isEmpty() == true) {
            return count
        }
        list?.forEach {
            count++
        }
        return count
    }

    internal inner class UploadTask(val image: SpuParam.SpuImgParam?, val latch: CountDownLatch) : Runnable {
        override fun run() {
            if (uploadFailed) {
                latch.countDown()
                return
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                uploadFailed = true
                latch.countDown()
                return
            }
            image?.run {
                val imgUrl = this.url
                // Only local files still need to be uploaded
                if (imgUrl?.startsWith("/storage/") == true) {
                    CloudUploader.uploadImage(imgUrl, object : UploadCallback<String?> {
                        override fun onUploaded(url: String?, size: Long) {
                            image.url = url
                            latch.countDown()
                        }

                        override fun onFailed() {
                            uploadFailed = true
                            latch.countDown()
                        }
                    })
                    return
                }
            }
            latch.countDown()
        }

    }

}
