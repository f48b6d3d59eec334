/*
 * Handles the exit-confirmation dialog's buttons: confirming calls exitEditor on the activity, and
 * the middle and cancel buttons do nothing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

internal class ConfirmDialogButtonListener(private val activity: SimpleEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {

    override fun onConfirmClicked() {
        activity.exitEditor()
    }

    override fun onBetweenClicked() = Unit

    override fun onCancelClicked() = Unit
}
