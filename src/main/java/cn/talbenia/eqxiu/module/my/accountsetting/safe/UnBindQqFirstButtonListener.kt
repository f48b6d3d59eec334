/*
 * Handles the buttons of the dialog telling a user whose account is bound only to QQ to set a
 * password first. Cancel dismisses the dialog. Confirm dismisses it and calls
 * SafeActivity.goToSetPassword. The middle button does nothing.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.safe

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class UnBindQqFirstButtonListener: EqxiuCommonDialog.OnDialogButtonListener {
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
        activity.goToSetPassword()
    }
}
