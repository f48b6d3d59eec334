/*
 * Sets the common dialog's message to "Are you sure you want to delete this text?" and leaves the
 * title and buttons as given.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class RemoveTextDialogCallback : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        message.text = "确定删除此文本？"
    }
}
