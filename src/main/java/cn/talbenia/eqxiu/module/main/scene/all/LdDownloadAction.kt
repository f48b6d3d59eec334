package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.AllSceneBean

/**
 * Wraps downloadLd as a () -> Unit for callers expecting a callback.
 */
internal class LdDownloadAction(private val fragment: AllSceneFragment, private val allSceneBean: AllSceneBean) : () -> Unit {
    override fun invoke() {
        fragment.downloadLd(allSceneBean)
    }
}
