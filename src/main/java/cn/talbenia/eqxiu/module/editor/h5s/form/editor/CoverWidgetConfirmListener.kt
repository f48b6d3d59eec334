package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

class CoverWidgetConfirmListener(
        private val activity: FormEditorActivity,
        private val widget: BaseWidget
) : EqxiuCommonDialog.OnDialogButtonListener {

    /**
     * Confirm deletes the widget in the activity. Cancel and the middle button do nothing.
     */
    override fun onConfirmClicked() {
        activity.deleteWidget(widget)
    }

    override fun onCancelClicked() { }

    override fun onBetweenClicked() { }

}
