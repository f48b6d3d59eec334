package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil

/**
 * 执行视频下载：产品类型为 210 或 211 时按预览地址下载，其他类型另行处理。
 *
 * @param videoWork 要下载的视频作品
 * @param fragment 所属的搜索页
 */
class SearchPerformVideoDownloadAction(
    private val videoWork: VideoWork,
    private val fragment: AllSceneSearchFragment
) : () -> Unit {

    override fun invoke() {
        // Products 210 and 211 download from the resolved preview URL; every other product is
        // handed to rendering.
        if (videoWork.product == 210L || videoWork.product == "211".toLong()) {
            val originalUrl = FileUrlUtil.resolveUrl(videoWork.previewUrl)
            // If the preview URL does not resolve, nothing is downloaded and nothing else happens.
            if (originalUrl != null) {
                fragment.handleVideoDownload(originalUrl, videoWork)
            }
        } else {
            fragment.handleVideoRender(videoWork)
        }
    }
}
