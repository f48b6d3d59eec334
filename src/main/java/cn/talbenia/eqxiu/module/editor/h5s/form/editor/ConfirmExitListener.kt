package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class ConfirmExitListener(
        private val activity: FormEditorActivity
) : EqxiuCommonDialog.OnDialogButtonListener {

    override fun onConfirmClicked() {
        with(activity) {
            // hasEdit is checked first and finishes directly. handleUnsavedExit runs only when
            // hasEdit is false and scene is non-null.
            when {
                hasEdit -> finish()
                scene != null -> handleUnsavedExit()
                else -> finish()
            }
        }
    }

    override fun onCancelClicked() { }

    override fun onBetweenClicked() { }

}
