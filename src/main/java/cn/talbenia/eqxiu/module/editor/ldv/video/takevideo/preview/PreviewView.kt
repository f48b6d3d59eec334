package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.preview

import cn.talbenia.eqxiu.lib.base.base.IBaseView

/**
 * What the recorded-video preview is told about deleting its work.
 */
interface PreviewView : IBaseView {
    fun onDeleteSuccess()

    fun onDeleteFailed()
}
