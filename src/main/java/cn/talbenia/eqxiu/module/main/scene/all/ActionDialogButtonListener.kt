/*
 * Dialog button listener whose confirm button runs one fragment action picked by the action code:
 * 1 calls handlePublish with the stored scene and flag, 2 calls enableWork.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class ActionDialogButtonListener(private val action: Int, private val fragment: AllSceneFragment, private val scene: Scene, private val flag: Boolean) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onConfirmClicked() {
        // Any other action code makes confirm do nothing, as do the middle and cancel buttons.
        when (action) {
            1 -> fragment.handlePublish(scene, flag)

            2 -> fragment.enableWork()
        }
    }

    override fun onBetweenClicked() {

    }

    override fun onCancelClicked() {

    }
}
