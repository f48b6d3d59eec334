/*
 * Fills the shared dialog's views for a plain message prompt. The title is hidden and the left
 * button always shows the "no" string resource. The message text, the right-button label and the
 * visibility of the middle and right buttons all come from the constructor.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import resources.R

/**
 * 信息提示弹窗的内容设置。
 *
 * @param messageText 提示文案
 * @param rightText 右侧按钮文案
 * @param betweenVisibility 中间按钮的可见性
 * @param rightVisibility 右侧按钮的可见性
 */
class MessageDialogListener(
    private val messageText: String,
    private val rightText: String,
    private val betweenVisibility: Int,
    private val rightVisibility: Int
) : EqxiuCommonDialog.DialogViewBinder {

    override fun bindDialogViews(
        tvTitle: TextView,
        tvMessage: TextView,
        btnLeft: Button,
        btnBetween: Button,
        btnRight: Button
    ) {
        tvTitle.visibility = View.GONE
        btnLeft.setText(R.string.no)
        btnLeft.visibility = View.VISIBLE
        tvMessage.text = messageText
        btnRight.text = rightText
        // Both visibility values go straight to View.setVisibility, so they must be View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        btnBetween.visibility = betweenVisibility
        btnRight.visibility = rightVisibility
    }
}
