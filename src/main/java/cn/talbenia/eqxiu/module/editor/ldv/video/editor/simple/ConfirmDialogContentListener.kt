/*
 * Fills the exit-confirmation dialog with a title asking whether to leave the editing area and a
 * note that the work is unsaved, and hides the middle button.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

internal class ConfirmDialogContentListener : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "确定退出编辑区？"
        message.text = "当前作品还没有保存"
        betweenBtn.visibility = View.GONE
    }
}
