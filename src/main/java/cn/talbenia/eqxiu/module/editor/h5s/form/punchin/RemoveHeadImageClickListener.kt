/*
 * Dialog listener that calls the activity's removeHeadFigure on confirm; the middle and cancel
 * buttons do nothing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.punchin

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class RemoveHeadImageClickListener(private val activity: PunchInEditActivity) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onConfirmClicked() {
        activity.removeHeadFigure()
    }

    override fun onBetweenClicked() {}
    override fun onCancelClicked() {}
}
