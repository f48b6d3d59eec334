package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class ConfirmExitListener(
        private val activity: FormEditorActivity
) : EqxiuCommonDialog.OnDialogButtonListener {

    override fun onConfirmClicked() {
        with(activity) {
            // finishOnBack is checked first and finishes directly. exitToMain runs only when
            // finishOnBack is false and scene is non-null.
            when {
                finishOnBack -> finish()
                scene != null -> exitToMain()
                else -> finish()
            }
        }
    }

    override fun onCancelClicked() { }

    override fun onBetweenClicked() { }

}
