/*
 * Binds the remove-widget dialog: it hides the title, shows the given message at text size 16 in a
 * dark color, and hides the middle button.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import res.Colors
import app.util.ViewUtils

internal class RemoveWidgetDialogContent(private val msg: String) : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.visibility = View.GONE
        message.run {
            // Text size 16 uses the TextView's default unit, scaled pixels.
            textSize = 16f
            setTextColor(ViewUtils.getColor(Colors.c_111111))
            text = msg
        }.also {
            betweenBtn.visibility = View.GONE
        }
    }

}
