package cn.talbenia.eqxiu.module.editor.ldv.video.oneclick

import cn.talbenia.eqxiu.lib.base.base.IBaseView

/**
 * What the one-click video editor is told about its style list.
 */
interface OneClickVideoView : IBaseView {
    fun onStylesLoaded(styles: ArrayList<VideoStyle>)

    fun onStylesLoadFailed(message: String?)
}
