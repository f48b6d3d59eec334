/*
 * Styles the delete dialog as a two-button box with no title, whose message comes from msg and is
 * shown at 16sp in a fixed color.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.res4.ColorRes
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import kotlin.jvm.internal.Ref

/**
 *init dialog
 * @property msg Ref.ObjectRef<String>
 */
internal class RemoveDialogMessageStyle(private val msg : Ref.ObjectRef<String>) : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title : TextView, message : TextView, leftBtn : Button, betweenBtn : Button, rightBtn : Button) {
        title.visibility = View.GONE
        message.textSize = 16f
        message.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
        // Read from the Ref at bind time, so the text shown is whatever was assigned last before
        // binding.
        message.text = msg.element

        betweenBtn.visibility = View.GONE
    }
}
