package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 *Listener dialog button btn
 * @property activity NlpEditorActivity
 */
internal class ConfirmExitListener(private val activity : NlpEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onConfirmClicked() {
        // Only confirm acts, through exitEditor. Cancel and the middle button do nothing.
        activity.exitEditor()
    }

    override fun onBetweenClicked() {

    }

    override fun onCancelClicked() {

    }
}
