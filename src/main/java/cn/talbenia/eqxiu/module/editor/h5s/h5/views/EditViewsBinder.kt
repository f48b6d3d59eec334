package cn.talbenia.eqxiu.module.editor.h5s.h5.views

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * Help text of the page-views widget's initial count, with a single button that closes it.
 */
class EditViewsBinder : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "初始浏览量"
        message.text = "可设置页面上显示的初始浏览量，实际浏览量超过该数字后显示实际浏览量"
        leftBtn.visibility = View.GONE
        betweenBtn.visibility = View.GONE
        rightBtn.text = "我知道了"
    }
}
