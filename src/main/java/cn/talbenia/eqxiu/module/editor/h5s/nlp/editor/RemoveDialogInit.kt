/*
 * Sets up the delete confirmation for one widget: the style shows msg, and confirm deletes the
 * widget.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import kotlin.jvm.internal.Ref

/**
 * dialog
 * @property msg Ref.ObjectRef<String>
 * @property activity NlpEditorActivity
 * @property widget BaseWidget
 */
internal class RemoveDialogInit(private val msg : Ref.ObjectRef<String>, private val activity : NlpEditorActivity, private val widget : BaseWidget) : (EqxiuCommonDialog) -> Unit {
    override fun invoke(dialog : EqxiuCommonDialog) {
        // The Ref itself is passed, so the text is read only when the views are bound.
        dialog.setViewBinder(RemoveDialogMessageStyle(msg))
        dialog.setButtonListener(RemoveDialogListener(activity, widget))
    }
}
