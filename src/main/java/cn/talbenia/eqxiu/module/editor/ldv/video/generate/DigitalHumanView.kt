package cn.talbenia.eqxiu.module.editor.ldv.video.generate

import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress

/**
 * What the generate dialog is told while a video work is saved, checked and rendered.
 */
interface DigitalHumanView : IBaseView {
    fun onRenderStart()

    fun onRenderError(message: String?)

    fun onGenerateError(message: String?)

    fun onWorkIdSaved(workId: Long)

    fun onRenderProgress(progress: VideoRenderProgress, obtainScore: String)

    fun onCopyrightResult(copyright: Copyright)

    fun onWorkLimitReached()

    fun onProgressRetry(workId: Long)

    fun onIllegalWords(commitUserId: String?)
}
