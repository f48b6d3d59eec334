package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

/**
 * Sets up the remove dialog. The message is msg, and confirm hands
 * the widget to the activity.
 */
class RemoveDialogBuilder(
        private val msg: String,
        private val activity: FormEditorActivity,
        private val widget: FormWidget
) : (EqxiuCommonDialog) -> Unit {

    override fun invoke(dialog: EqxiuCommonDialog) {
        dialog.setViewBinder(RemoveMessageStyler(msg))
        dialog.setButtonListener(RemoveConfirmListener(activity, widget))
    }

}
