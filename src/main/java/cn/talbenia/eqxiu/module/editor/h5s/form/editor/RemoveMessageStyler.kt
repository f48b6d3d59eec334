/*
 * Hides the dialog's title and middle button and shows msg in the message view with a set text
 * size and color.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.view.View
import android.widget.Button
import android.widget.TextView
import res.ColorRes
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class RemoveMessageStyler(
        private val msg: String
): EqxiuCommonDialog.DialogViewBinder {

    override fun bindDialogViews(title: TextView, message: TextView,
                                 leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.visibility = View.GONE
        message.run {
            // A plain float passed to textSize is read as scaled pixels (sp).
            textSize = 16f
            // The color resource ColorRes.c_111111 is resolved through ViewUtils.getColor.
            setTextColor(ViewUtils.getColor(ColorRes.c_111111))
            text = msg
        }
        betweenBtn.visibility = View.GONE
    }

}
