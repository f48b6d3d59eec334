/*
 * Button handler for the unpublished-content prompt. Confirm calls handlePublish with the same
 * publish flag; the middle button skips publishing, showing the share dialog when publish is true
 * or the preview otherwise; cancel does nothing.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class SceneDialogButtonListener(private val publish: Boolean, private val fragment: AllSceneFragment, private val scene: Scene) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onConfirmClicked() {
        fragment.handlePublish(scene, publish)
    }

    override fun onBetweenClicked() {
        if (publish) {
            fragment.showShareDialog(scene)
        } else {
            fragment.openPreview(scene)
        }
    }

    override fun onCancelClicked() {

    }
}
