package cn.talbenia.eqxiu.module.editor.h5s.form.videovote

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 说明弹框只需关闭，按钮不做别的事
 */
class ConfirmButtonListener : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onCancelClicked() {}

    override fun onConfirmClicked() {}

    override fun onBetweenClicked() {}
}
