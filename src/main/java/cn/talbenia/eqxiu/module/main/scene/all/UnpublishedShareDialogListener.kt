/*
 * Sets the unpublished-work dialog text, switching every label between share and preview wording
 * by the share flag. It hides the left button, leaving the middle and right buttons.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 未发布作品弹窗的文案设置。
 *
 * @param share true 为分享，false 为预览
 */
class UnpublishedShareDialogListener(
    private val share: Boolean
) : EqxiuCommonDialog.DialogViewBinder {

    override fun bindDialogViews(
        tvTitle: TextView,
        tvMessage: TextView,
        btnLeft: Button,
        btnBetween: Button,
        btnRight: Button
    ) {
        // With share true the question ends in 分享, and with false it ends in 预览. The fixed prefix
        // stays the same in both cases.
        val messageText = buildString {
            append("您的作品部分内容还未发布，是否发布后再")
            append(if (share) "分享" else "预览")
        }
        val betweenText = if (share) {
            "直接分享"
        } else {
            "直接预览"
        }
        val rightText = if (share) {
            "发布并分享"
        } else {
            "发布并预览"
        }
        tvMessage.text = messageText
        btnBetween.text = betweenText
        btnRight.text = rightText
        // Only the left button is hidden here. The title and the other visibilities are not
        // touched by this binder.
        btnLeft.visibility = View.GONE
    }
}
