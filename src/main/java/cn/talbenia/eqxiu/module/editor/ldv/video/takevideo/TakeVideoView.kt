package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo

import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

/**
 * What the recording screen is told: the sample list, and the state of the work made from a take.
 */
interface TakeVideoView : IBaseView {
    fun onSampleListLoaded(list: List<VideoSample>)

    fun onSampleLoadFailed()

    fun onWorkReady(videoWork: VideoWork, localPath: String, videoInfo: SelfVideoInfo)

    fun onWorkError(msg: String?)

    fun onWorkFailed()
}
