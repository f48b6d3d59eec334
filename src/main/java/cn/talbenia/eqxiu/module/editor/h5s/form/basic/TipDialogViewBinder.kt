package cn.talbenia.eqxiu.module.editor.h5s.form.basic

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 评分设置的说明
 */
class TipDialogViewBinder : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "评分设置"
        message.text = "设置评分的分值范围，并分别说明最低分与最高分的含义"
        rightBtn.text = "我知道了"
        leftBtn.visibility = View.GONE
        betweenBtn.visibility = View.GONE
    }
}
