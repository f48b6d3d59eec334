package cn.talbenia.eqxiu.module.editor.h5s.form.videovote

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 排序说明弹框只需关闭，按钮不做别的事
 */
class TipButtonListener : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onCancelClicked() {}

    override fun onConfirmClicked() {}

    override fun onBetweenClicked() {}
}
