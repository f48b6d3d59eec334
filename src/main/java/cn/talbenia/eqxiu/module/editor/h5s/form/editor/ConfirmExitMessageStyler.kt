/*
 * Binds a fixed title and message into an EqxiuCommonDialog and hides its middle button.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class ConfirmExitMessageStyler: EqxiuCommonDialog.DialogViewBinder {

    override fun bindDialogViews(title: TextView, message: TextView,
                                 leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "确定退出编辑区？"
        message.text = "当前作品还没有保存"
        // Once this button is gone, only the left and right buttons stay visible.
        betweenBtn.visibility = View.GONE
    }

}
