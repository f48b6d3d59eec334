package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 说明弹框只需关闭，按钮不做别的事
 */
class CommonDialogButtons : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onCancelClicked() {}

    override fun onConfirmClicked() {}

    override fun onBetweenClicked() {}
}
