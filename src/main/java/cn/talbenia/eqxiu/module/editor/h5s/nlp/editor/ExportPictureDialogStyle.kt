/*
 * Styles the export dialog as a message box with no title that shows msg, with a left button to
 * stay and a right button to return to the original H5 work.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.res4.ColorRes
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * init dialog
 * @property msg String
 */
internal class ExportPictureDialogStyle(private val msg : String) : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title : TextView, message : TextView, leftBtn : Button, betweenBtn : Button, rightBtn : Button) {
        // With the title gone, the message is enlarged to 16sp in a fixed color so it stands
        // alone.
        title.visibility = View.GONE
        message.textSize = 16f
        message.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
        message.text = msg

        betweenBtn.visibility = View.GONE
        leftBtn.text = "留在当前"
        rightBtn.text = "返回原H5作品"
    }
}
