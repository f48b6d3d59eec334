/*
 * Handles the dialog's buttons: confirm calls clearTempBean on the activity, while cancel and the
 * middle button do nothing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class CustomerConfirmListener(
        private val activity: FormEditorActivity
) : EqxiuCommonDialog.OnDialogButtonListener {

    override fun onConfirmClicked() {
        activity.clearTempBean()
    }

    override fun onCancelClicked() { }

    override fun onBetweenClicked() { }

}
