/*
 * Sets fixed text for the final WeChat unbind confirmation: a title and a message asking whether
 * to unlink WeChat, with the cancel and 解除绑定 buttons shown and the middle button hidden. It reads
 * no account state.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.safe

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class UnBindWxSecondViewBinder: EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "解除绑定"
        message.text = "确定要解除账号与微信的关联吗？"
        leftBtn.visibility = View.VISIBLE
        leftBtn.text = "取消"
        betweenBtn.visibility = View.GONE
        rightBtn.visibility = View.VISIBLE
        rightBtn.text = "解除绑定"
    }
}
