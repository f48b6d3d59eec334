/*
 * Acts as a configuration block for an EqxiuCommonDialog wherever an (EqxiuCommonDialog) -> Unit
 * is expected. invoke attaches the WeChat first-step text binder and a button listener whose
 * confirm leads to goToSetPassword.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.safe

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

private class UnBindWxFirstDialog: Function1<EqxiuCommonDialog, Unit> {
    private val activity: SafeActivity

    internal constructor(activity: SafeActivity) : super() {
        this.activity = activity
    }

    override fun invoke(commonDialog: EqxiuCommonDialog) {
        commonDialog.setViewBinder(UnBindWxFirstViewBinder())
        commonDialog.setButtonListener(UnBindWxFirstButtonListener(commonDialog, activity))
    }
}
