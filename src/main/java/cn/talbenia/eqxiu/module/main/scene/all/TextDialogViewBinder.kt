/*
 * Sets up the shared dialog with a caller-supplied message and right-button label, leaving the
 * title and the left and middle buttons as the dialog sets them.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import android.widget.Button
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class TextDialogViewBinder(private val messageText: String, private val rightButtonText: String) : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        message.text = messageText
        rightBtn.text = rightButtonText
    }
}
