package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 返回时询问是否保存选项修改
 */
class SaveHintBinder : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "提示"
        message.text = "是否保存选项设置？"
        leftBtn.text = "不保存"
        rightBtn.text = "保存"
        betweenBtn.visibility = View.GONE
    }
}
