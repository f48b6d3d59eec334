package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.Scene

/**
 * 作品发布回调。
 *
 * @param fragment 所属的搜索页
 * @param scene 当前作品
 */
class PublishEditorAction(
    private val fragment: AllSceneSearchFragment,
    private val scene: Scene
) : () -> Unit {

    /**
     * When invoked, this opens the editor for scene through the fragment.
     */
    override fun invoke() {
        fragment.handleEditorOpen(scene)
    }
}
