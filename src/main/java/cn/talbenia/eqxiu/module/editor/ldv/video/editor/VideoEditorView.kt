package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.video.EditVideoItem
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoTransItem
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanInstance
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import java.io.File

/**
 * What the video editor is told by its presenter.
 */
interface VideoEditorView : IBaseView {
    fun showTransitions(list: ArrayList<VideoTransItem>?)

    fun showTransitionsFailed()

    fun showDigitalHumanInstance(widget: BaseVideoWidget, instance: DigitalHumanInstance)

    fun showDigitalHumanDuration(duration: Int)

    fun showVideoCount(count: Int)

    fun hideSaveProgress()

    fun onVideoSaved()

    fun showSaveError(msg: String?)

    fun onDownloadFailed()

    fun onDownloadSuccess(file: File?, element: VideoElement?)

    fun showEditVideoItem(item: EditVideoItem)

    fun showEditItemError()

    fun showWorkDetail(workDetail: VideoWorkDetail)

    fun showWorkDetailWithCopyright(workDetail: VideoWorkDetail, copyright: Copyright?)

    fun showDetailError()
}
