package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 按钮
 * @property activity NlpEditorActivity
 */
internal class ExportPictureListener(private val activity : NlpEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onConfirmClicked() {
        // Confirm runs runPageUpdate. Cancel and the middle button do nothing.
        activity.runPageUpdate()
    }

    override fun onBetweenClicked() {

    }

    override fun onCancelClicked() {

    }
}
