/*
 * Configures a common dialog for removing a widget: it installs a content binder that shows the
 * given message and a button listener that removes that widget from the activity on confirm.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

class RemoveWidgetDialogConfigurer(private val msg: String, private val activity: VideoEditorActivity, private val widget: BaseVideoWidget) : (EqxiuCommonDialog) -> Unit {
    override fun invoke(dialog: EqxiuCommonDialog) {
        dialog.setViewBinder(RemoveWidgetDialogContent(msg))
        dialog.setButtonListener(RemoveWidgetDialogListener(activity, widget))
    }
}
