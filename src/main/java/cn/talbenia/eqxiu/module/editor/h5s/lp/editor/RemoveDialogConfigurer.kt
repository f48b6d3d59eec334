/*
 * Sets up a shared dialog for deleting a widget by attaching RemoveDialogStyler for the text and
 * RemoveDialogCallback for the buttons. The message stays in a Ref.ObjectRef, so a change made to
 * it before the views bind still shows.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import kotlin.jvm.internal.Ref

/**
 * 删除对话框配置
 */
internal class RemoveDialogConfigurer(
    private val msg: Ref.ObjectRef<String>,
    private val activity: LpEditorActivity,
    private val widget: LpWidget
) : (EqxiuCommonDialog) -> Unit {
    override fun invoke(dialog: EqxiuCommonDialog) {
        dialog.let {
            it.setViewBinder(RemoveDialogStyler(msg))
            it.setButtonListener(RemoveDialogCallback(activity, widget))
        }
    }
}
