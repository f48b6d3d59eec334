/*
 * Sets up the shared confirm dialog for deleting the head image. It hides the title and the middle
 * button and shows a 16sp message in a fixed colour, which leaves only the left and right buttons.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.punchin

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.res4.ColorRes
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class RemoveHeadImageTextSetup : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(tvTitle: TextView, tvMessage: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        tvTitle.visibility = View.GONE
        tvMessage.textSize = 16f
        tvMessage.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
        tvMessage.text = "确定删除活动头图？"
        betweenBtn.visibility = View.GONE
    }
}
