/*
 * Reports one upload within a batch. Success stores the server-prefixed URL on the element, and
 * failure sets the shared BooleanRef to false. Both paths notify the task of the changed index and
 * count down the latch, so a thread waiting on it resumes after every upload has reported.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import cn.talbenia.eqxiu.lib.common.domain.video.MaterialElement
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import app.util.Logger

/**
 * Class说明：子类元素上传
 */

class ElementUploadCallback(private val element: MaterialElement, private val listener: SimpleEditorActivity.PhotoUploadTask, private val index: Int, private val latch: CountDownLatch, private val ref: Ref.BooleanRef) : cn.talbenia.eqxiu.lib.common.cloud.UploadCallback<String> {
    override fun onFailed() {
        Logger.info("upload fail")
        ref.element = false
        listener.notifyElementChanged(index)
        latch.countDown()
    }

    override fun onUploaded(filePath: String?, size: Long) {
        Logger.info("upload success")
        element.ossUrl = FileUrlUtil.prefixFileServer(filePath)
        listener.notifyElementChanged(index)
        latch.countDown()
    }

}
