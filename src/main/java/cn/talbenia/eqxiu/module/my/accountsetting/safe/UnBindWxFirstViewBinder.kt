/*
 * Fills the WeChat first-step dialog. It warns that the current account, named by the login name
 * AccountManager holds at bind time, is bound only to WeChat and needs a password before
 * unbinding. It shows the cancel and 设定密码 buttons and hides the middle one.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.safe

import android.view.View
import android.widget.Button
import android.widget.TextView
import account.AccountManager
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class UnBindWxFirstViewBinder: EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "提示"
        message.text = ("账号\"" + AccountManager.getInstance().currentAccount.loginName
                + "\"仅与微信绑定，请填写密码后再解除与微信绑定，否则该账号无法二次登录")
        leftBtn.visibility = View.VISIBLE
        leftBtn.text = "取消"
        betweenBtn.visibility = View.GONE
        rightBtn.visibility = View.VISIBLE
        rightBtn.text = "设定密码"
    }
}
