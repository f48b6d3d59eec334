package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class CustomerDialogBuilder(
        private val msg: String,
        private val activity: FormEditorActivity
) : (EqxiuCommonDialog) -> Unit {

    /**
     * Confirm calls clearTempBean on the activity. The message is fixed at construction.
     */
    override fun invoke(dialog: EqxiuCommonDialog) {
        dialog.setViewBinder(CustomerMessageStyler(msg))
        dialog.setButtonListener(CustomerConfirmListener(activity))
    }

}
