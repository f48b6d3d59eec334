/*
 * Handles the buttons of the final QQ unbind confirmation. Cancel dismisses the dialog. Confirm
 * dismisses it and then calls bindQq on SafeActivity's presenter. The middle button does nothing.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.safe

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class UnBindQqSecondButtonListener: EqxiuCommonDialog.OnDialogButtonListener {
    private val commonDialog: EqxiuCommonDialog
    private val activity: SafeActivity

    internal constructor(commonDialog: EqxiuCommonDialog, activity: SafeActivity) : super() {
        this.commonDialog = commonDialog
        this.activity = activity
    }

    override fun onBetweenClicked() {

    }

    override fun onCancelClicked() {
        commonDialog.dialog!!.dismiss()
    }

    override fun onConfirmClicked() {
        commonDialog.dialog!!.dismiss()
        activity.presenter(activity)!!.bindQq()
    }
}
