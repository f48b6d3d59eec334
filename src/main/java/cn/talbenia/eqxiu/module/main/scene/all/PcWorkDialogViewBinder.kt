/*
 * Sets up the shared dialog for a computer-made work: it hides the title, centers a fixed message
 * warning that editing in the app may change text styles, and labels the left button "not now" and
 * the right "keep editing".
 */
package cn.talbenia.eqxiu.module.main.scene.all

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * PC作品操作弹框的View控制
 * */
class PcWorkDialogViewBinder : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        title.visibility = View.GONE
        message.gravity = Gravity.CENTER
        message.text = "此作品为电脑端作品，如果要在APP进行修改，文本样式可能会发生较大变化，建议你到电脑端编辑"
        // Hiding the middle button leaves only two choices.
        betweenBtn.visibility = View.GONE
        leftBtn.text = "暂不修改"
        rightBtn.text = "坚持编辑"
    }
}
