package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil

internal class PerformVideoDownloadAction(private val videoWork: VideoWork, private val fragment: AllSceneFragment) : () -> Unit {
    override fun invoke() {
        // Products 210 and 211 download straight from the resolved preview URL, and nothing
        // happens if resolveUrl returns null. Every other product goes through
        // requestVideoRender.
        if (videoWork.product == 210L || videoWork.product == "211".toLong()) {
            FileUrlUtil.instance.resolveUrl(videoWork.previewUrl)?.let {
                fragment.startVideoDownload(it, videoWork)
            }
        } else {
            fragment.requestVideoRender(videoWork)
        }
    }
}
