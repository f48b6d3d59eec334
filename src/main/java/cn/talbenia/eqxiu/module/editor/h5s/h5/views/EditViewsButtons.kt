package cn.talbenia.eqxiu.module.editor.h5s.h5.views

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * Buttons of the initial-count help: the dialog closes itself, and no button does more.
 */
class EditViewsButtons : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onCancelClicked() {
    }

    override fun onConfirmClicked() {
    }

    override fun onBetweenClicked() {
    }
}
