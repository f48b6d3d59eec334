package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * dialog button
 * @property activity NlpEditorActivity
 */
internal class AddSubmitHintListener(private val activity : NlpEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onConfirmClicked() {
        // Confirm adds the submit button. Cancel and the middle button are no-ops.
        activity.addSubmitButton()
    }

    override fun onBetweenClicked() {

    }

    override fun onCancelClicked() {

    }
}
