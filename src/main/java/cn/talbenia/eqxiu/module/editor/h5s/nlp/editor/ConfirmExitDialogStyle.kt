/*
 * Binds the shared dialog to ask whether to leave the editing area, warning that the current work
 * is unsaved.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 *init dialog
 */
internal class ConfirmExitDialogStyle : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title : TextView, message : TextView, leftBtn : Button, betweenBtn : Button, rightBtn : Button) {
        title.text = "确定退出编辑区？"
        message.text = "当前作品还没有保存"

        // Only the left and right buttons remain, and their labels are not changed.
        betweenBtn.visibility = View.GONE
    }
}
