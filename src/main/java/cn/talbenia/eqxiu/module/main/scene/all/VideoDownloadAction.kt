/*
 * Callback form of downloadVideoWork for the given bean, for callers that take a () -> Unit.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.AllSceneBean

internal class VideoDownloadAction(private val fragment: AllSceneFragment, private val allSceneBean: AllSceneBean) : () -> Unit {
    override fun invoke() {
        fragment.downloadVideoWork(allSceneBean)
    }
}
