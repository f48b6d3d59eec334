package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.AllSceneBean

/**
 * 视频作品下载回调。
 *
 * @param fragment 所属的搜索页
 * @param bean 要下载的作品
 */
class SearchVideoDownloadAction(
    private val fragment: AllSceneSearchFragment,
    private val bean: AllSceneBean
) : () -> Unit {

    /**
     * When invoked, this passes bean to the fragment's video edit handler.
     */
    override fun invoke() {
        fragment.handleVideoEditClick(bean)
    }
}
