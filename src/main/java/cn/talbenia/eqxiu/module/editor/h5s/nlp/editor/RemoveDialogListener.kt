/*
 * Deletes the given widget through the activity when confirm is pressed; the middle and cancel
 * buttons do nothing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

/**
 * dialog button
 */
internal class RemoveDialogListener(
    private val activity : NlpEditorActivity,
    private val widget : BaseWidget
) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onConfirmClicked() {
        activity.deleteElement(widget)
    }

    override fun onBetweenClicked() {

    }

    override fun onCancelClicked() {

    }
}
