/*
 * Sets a fixed title and message on the dialog and leaves the visibility of the title and buttons
 * untouched.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class UseTemplateMessageStyler : EqxiuCommonDialog.DialogViewBinder {

    override fun bindDialogViews(title: TextView, message: TextView,
                                 leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.text = "确定使用此模板？"
        message.text = "使用模板后，将会替换当前的所有内容"
    }

}
