/*
 * Handles the remove-widget dialog buttons: confirm asks the activity to remove the widget given
 * at construction, cancel leaves it in place, and the middle button does nothing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

class RemoveWidgetDialogListener(private val activity: VideoEditorActivity, private val widget: BaseVideoWidget) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onCancelClicked() {
        // 取消删除
    }

    override fun onBetweenClicked() {
        // 没有此按钮
    }

    override fun onConfirmClicked() {
        activity.removeWidget(widget)
    }

}
