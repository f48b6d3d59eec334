/*
 * On confirm, the dialog shows its loading state and the activity applies the template; cancel and
 * the middle button do nothing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate

class UseTemplateConfirmListener(
        private val dialog: EqxiuCommonDialog,
        private val activity: FormEditorActivity,
        private val template: FormTemplate
) : EqxiuCommonDialog.OnDialogButtonListener {

    override fun onConfirmClicked() {
        // Loading is shown before applyTemplate so that it is visible while that call runs, and
        // this listener never hides it.
        dialog.showLoading()
        activity.applyTemplate(template)
    }

    override fun onCancelClicked() { }

    override fun onBetweenClicked() { }

}
