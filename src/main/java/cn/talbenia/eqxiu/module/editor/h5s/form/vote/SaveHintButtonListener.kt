package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 保存提示的按钮：保存后退出，或不保存直接退出
 */
class SaveHintButtonListener(private val activity: FormVoteEditInfoActivity) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onCancelClicked() {
        activity.finish()
    }

    override fun onConfirmClicked() {
        activity.saveAndFinish()
    }

    override fun onBetweenClicked() {}
}
