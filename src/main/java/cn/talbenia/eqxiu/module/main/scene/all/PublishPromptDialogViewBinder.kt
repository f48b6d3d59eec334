/*
 * Sets up the shared dialog that warns part of the work is unpublished. The publish flag picks
 * share wording when true and preview wording when false, for the message and for both the middle
 * and right buttons.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 发布提示弹窗
 * */
class PublishPromptDialogViewBinder(private val publish: Boolean) : EqxiuCommonDialog.DialogViewBinder {
    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        val msgText = "您的作品部分内容还未发布，是否发布后再${if (publish) "分享" else "预览"}"
        val middleBtnText = if (publish) "直接分享" else "直接预览"
        val rightBtnText = if (publish) "发布并分享" else "发布并预览"
        message.text = msgText
        betweenBtn.text = middleBtnText
        rightBtn.text = rightBtnText
        // With the left button hidden, only the direct and publish-first choices remain.
        leftBtn.visibility = View.GONE
    }
}
