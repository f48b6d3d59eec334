/*
 * Configures a dialog for the picture export result: the style shows msg, and confirm reopens the
 * H5 editor through the activity.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 *init dialog
 * @property msg String
 * @property activity NlpEditorActivity
 */
internal class ExportPictureDialogInit(private val msg : String, private val activity : NlpEditorActivity) : (EqxiuCommonDialog) -> Unit {
    override fun invoke(dialog : EqxiuCommonDialog) {
        dialog.setViewBinder(ExportPictureDialogStyle(msg))
        dialog.setButtonListener(ExportPictureListener(activity))
    }
}
