package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail

/**
 * What the simple video editor is told by its presenter: the work detail loaded, and the save result.
 */
interface SimpleEditorView : IBaseView {
    fun onWorkDetailLoaded(workDetail: VideoWorkDetail, copyright: Copyright?)

    fun onWorkDetailLoadFailed()

    fun onSaveWorkSuccess()

    fun onSaveWorkFailed()
}
