/*
 * Callback that has the fragment publish the given scene, passing false as the second argument of
 * publishScene.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.Scene

internal class PublishAction(private val fragment: AllSceneFragment, private val scene: Scene) : () -> Unit {
    override fun invoke() {
        fragment.publishScene(scene, false)
    }
}
