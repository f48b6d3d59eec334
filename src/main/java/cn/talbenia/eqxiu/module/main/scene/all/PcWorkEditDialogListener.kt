/*
 * Sets fixed text on the shared dialog warning that a computer-made work may change text styling
 * if edited in the app. The title and middle button are hidden, the message is centered, and
 * left/right offer declining or continuing.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 电脑端作品编辑确认弹窗的内容设置。
 */
class PcWorkEditDialogListener : EqxiuCommonDialog.DialogViewBinder {

    override fun bindDialogViews(
        tvTitle: TextView,
        tvMessage: TextView,
        btnLeft: Button,
        btnBetween: Button,
        btnRight: Button
    ) {
        tvTitle.visibility = View.GONE
        tvMessage.gravity = Gravity.CENTER
        tvMessage.text = "此作品为电脑端作品，如果要在APP进行修改，文本样式可能会发生较大变化，建议你到电脑端编辑"
        btnBetween.visibility = View.GONE
        btnLeft.text = "暂不修改"
        btnRight.text = "坚持编辑"
    }
}
