/*
 * Acts as a function object that sets up a given EqxiuCommonDialog: the message view shows msg,
 * and confirm calls deleteWidget for the widget.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

class CoverWidgetDialogBuilder(
        private val msg: String,
        private val activity: FormEditorActivity,
        private val widget: BaseWidget
) : (EqxiuCommonDialog) -> Unit {

    /**
     * Each call creates a fresh binder and listener that share the same msg, activity and widget.
     */
    override fun invoke(dialog: EqxiuCommonDialog) {
        dialog.setViewBinder(CoverWidgetMessageStyler(msg))
        dialog.setButtonListener(CoverWidgetConfirmListener(activity, widget))
    }

}
