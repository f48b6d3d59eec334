package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.AllSceneBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

/**
 * 作品搜索结果页：与全部作品列表相同，只是按搜索关键字加载。
 */
class AllSceneSearchFragment : AllSceneFragment() {

    private var searchKeyword: String? = null

    fun setSearchKeyword(keyword: String?) {
        searchKeyword = keyword
    }

    fun refreshList() {
        refreshData()
    }

    /**
     * Search results come back on one page of 30, so load-more is never needed.
     */
    override fun loadScenes() {
        presenter(this).searchScenes(1, 30, searchKeyword)
    }

    /** The loading dialog a search shows (AllSceneSearchActivity.performSearch) closes when its results, or its failure, arrive. */
    override fun onSceneListLoaded(scenes: List<AllSceneBean>, repeatSize: Int?, barInfo: String?) {
        dismissLoading()
        super.onSceneListLoaded(scenes, repeatSize, barInfo)
    }

    override fun onRenderCancel() {
        dismissLoading()
        super.onRenderCancel()
    }

    fun handlePublishClick(scene: Scene, share: Boolean) {
        handlePublish(scene, share)
    }

    fun handleReloadWorks() {
        enableWork()
    }

    fun handleShareDialog(scene: Scene) {
        showShareDialog(scene)
    }

    fun handlePreviewScene(scene: Scene) {
        openPreview(scene)
    }

    fun handleEditorOpen(scene: Scene) {
        editScene(scene)
    }

    fun handleEditLdClick(bean: AllSceneBean) {
        editQuadeVik(bean)
    }

    fun handleVideoEditClick(bean: AllSceneBean) {
        editVideo(bean)
    }

    fun handleVideoDownload(url: String, videoWork: VideoWork) {
        startVideoDownload(url, videoWork)
    }

    fun handleVideoRender(videoWork: VideoWork) {
        requestVideoRender(videoWork)
    }
}
