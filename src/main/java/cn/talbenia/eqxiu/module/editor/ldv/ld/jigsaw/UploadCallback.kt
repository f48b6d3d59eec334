/*
 * Reports one upload task to the editor. Progress goes to the activity, and both failure and
 * success count down the task's latch so a waiting thread can proceed. On success the URL and id
 * are written to the task element first.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.common.cloud.ProgressUploadCallback
import app.net.ServerUrls

class UploadCallback(private val activity: JigsawEditorActivity, private val task: JigsawEditorActivity.UploadTask) : ProgressUploadCallback {
    override fun onFailed() {
        // The flag is set before countDown, so a thread released by the latch already sees the
        // failure.
        activity.setUploadFailed(true)
        task.latch.countDown()
    }

    override fun onProgress(progress: Double) {
        // The progress is scaled to 0-10 and offset by 90. For example, 0.5 gives 5 + 90 = 95.
        activity.updateUploadProgress((progress * 100 / 10).toInt() + 60 + 15 + 15)
    }

    override fun onUploaded(url: String?, id: Long) {
        // The fields are written before countDown, so the waiter reads them filled in. A null url
        // is concatenated as the text "null".
        task.element.run {
            previewUrl = ServerUrls.assetVideoUrl + url
            this.id = id
        }
        task.latch.countDown()
    }
}
