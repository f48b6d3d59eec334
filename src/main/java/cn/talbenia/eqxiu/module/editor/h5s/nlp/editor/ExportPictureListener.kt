package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 按钮
 * @property activity NlpEditorActivity
 */
internal class ExportPictureListener(private val activity : NlpEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onConfirmClicked() {
        // Confirm returns to the original H5 work (openH5Editor). Cancel and the middle button do nothing.
        activity.openH5Editor()
    }

    override fun onBetweenClicked() {

    }

    override fun onCancelClicked() {

    }
}
