package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 选项设置的保存提示按钮：保存（上传后返回），或不保存直接退出
 */
class SaveHintButtons(private val activity: FormVoteOptionEditActivity) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onCancelClicked() {
        activity.finish()
    }

    override fun onConfirmClicked() {
        activity.saveSettings()
    }

    override fun onBetweenClicked() {}
}
