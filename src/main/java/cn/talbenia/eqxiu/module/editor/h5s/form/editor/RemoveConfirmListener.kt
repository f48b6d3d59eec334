package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

class RemoveConfirmListener(
        private val activity: FormEditorActivity,
        private val widget: FormWidget
) : EqxiuCommonDialog.OnDialogButtonListener {

    /**
     * Confirm passes the widget to removeWidget. Cancel and the middle button do nothing.
     */
    override fun onConfirmClicked() {
        activity.removeWidget(widget)
    }

    override fun onCancelClicked() { }

    override fun onBetweenClicked() { }

}
