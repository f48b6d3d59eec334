/*
 * Handles the confirm button of the exit dialog. With a scene present it defers to the activity's
 * exitEditor; otherwise it finishes the activity and routes to the main screen. The other buttons
 * do nothing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.MainRouter

/**
 * 确认对话框回调
 */
class ConfirmDialogCallback(private val activity: LpEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {

    override fun onConfirmClicked() {
        if (activity.scene != null) {
            activity.exitEditor()
        } else {
            activity.finish()
            MainRouter.instance.navigateToMain()
        }
    }

    override fun onBetweenClicked() {}

    override fun onCancelClicked() {}
}
