/*
 * Fills the common dialog for leaving the editor with unsaved work: it sets the title and message
 * and hides the middle button, leaving the button labels untouched.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class ExitConfirmDialogContent : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "确定退出编辑区？"
        message.text = "当前作品还没有保存"
        betweenBtn.visibility = View.GONE
    }
}
