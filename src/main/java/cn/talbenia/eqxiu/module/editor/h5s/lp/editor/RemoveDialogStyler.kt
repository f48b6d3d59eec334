/*
 * Styles the delete dialog as a message-only prompt, with the title and middle button hidden and
 * the message at 16 sp in the c_111111 colour.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import kotlin.jvm.internal.Ref
import res.R
import app.util.ViewUtils

/**
 * 删除对话框样式
 */
class RemoveDialogStyler(private val msg: Ref.ObjectRef<String>) : EqxiuCommonDialog.DialogViewBinder {

    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.visibility = View.GONE
        message.textSize = 16f
        message.setTextColor(ViewUtils.getColor(R.color.c_111111))
        // msg.element is read when the views bind, not when the styler is built, so the text is
        // whatever the shared ref holds at that moment.
        message.text = msg.element
        betweenBtn.visibility = View.GONE
    }
}
