/*
 * Puts msg into the message view only, so the title text and button visibility stay at whatever
 * the dialog set.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class CustomerMessageStyler(
        private val msg: String
) : EqxiuCommonDialog.DialogViewBinder {

    override fun bindDialogViews(title: TextView, message: TextView,
                                 leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        message.text = msg
    }

}
