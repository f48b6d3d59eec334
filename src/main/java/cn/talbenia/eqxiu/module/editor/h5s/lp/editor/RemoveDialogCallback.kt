/*
 * Button handler for the delete-widget dialog. Only confirm does anything, asking the activity to
 * remove the widget given at construction; cancel and the middle button do nothing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget

/**
 * 删除对话框回调
 */
class RemoveDialogCallback(
    private val activity: LpEditorActivity,
    private val widget: LpWidget
) : EqxiuCommonDialog.OnDialogButtonListener {

    override fun onCancelClicked() {}

    override fun onConfirmClicked() {
        activity.removeWidget(widget)
    }

    override fun onBetweenClicked() {}

}
