package cn.talbenia.eqxiu.module.editor.h5s.form.form

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 输入框题目注释的说明
 */
class HelpDialogViewBinder : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "题目注释"
        message.text = "注释会显示在题目下方，用来补充说明这道题"
        rightBtn.text = "我知道了"
        leftBtn.visibility = View.GONE
        betweenBtn.visibility = View.GONE
    }
}
