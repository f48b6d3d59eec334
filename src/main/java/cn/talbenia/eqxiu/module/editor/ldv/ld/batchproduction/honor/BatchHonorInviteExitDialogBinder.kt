/*
 * Fills an EqxiuCommonDialog with exit-confirmation texts, setting only the message and the left
 * and right buttons, so the title and middle button keep whatever the dialog already holds.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.honor

import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * Binds the texts of the exit confirm dialog.
 */
class BatchHonorInviteExitDialogBinder : EqxiuCommonDialog.DialogViewBinder {

    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button,
                                 rightBtn: Button) {
        message.text = "确定退出？"

        // Cancel goes left and confirm right, the same order BatchHonorInviteDialogBinder uses.
        leftBtn.text = "取消"
        rightBtn.text = "确定"
    }

}
