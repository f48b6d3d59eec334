/*
 * Binds the shared dialog's views to ask the user to add a submit button, since without one the
 * form cannot be submitted.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * init dialog
 */
internal class AddSubmitHintDialogStyle : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title : TextView, message : TextView, leftBtn : Button, betweenBtn : Button, rightBtn : Button) {
        title.text = "请添加提交按钮"
        message.text = "请添加提交按钮，否则无法提交表单，是否添加提交按钮？"

        // Hiding the middle button leaves a two-button dialog.
        betweenBtn.visibility = View.GONE
        rightBtn.text = "添加"
    }
}
