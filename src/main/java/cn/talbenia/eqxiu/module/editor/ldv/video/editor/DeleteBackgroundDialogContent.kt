/*
 * Fills the common dialog with a delete-background prompt, labeling the left button cancel and the
 * middle one confirm.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class DeleteBackgroundDialogContent : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        message.text = "确定删除背景?"
        leftBtn.text = "取消"
        betweenBtn.text = "确定"
        // Confirm sits on the middle button, so it is shown and the right one hidden.
        betweenBtn.visibility = View.VISIBLE
        rightBtn.visibility = View.GONE
    }
}
