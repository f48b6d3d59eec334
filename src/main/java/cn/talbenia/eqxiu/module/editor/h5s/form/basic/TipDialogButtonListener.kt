package cn.talbenia.eqxiu.module.editor.h5s.form.basic

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 评分设置说明的按钮：弹框点按后自行关闭
 */
class TipDialogButtonListener(private val dialog: EqxiuCommonDialog) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onCancelClicked() {}

    override fun onConfirmClicked() {
        dialog.dismiss()
    }

    override fun onBetweenClicked() {}
}
