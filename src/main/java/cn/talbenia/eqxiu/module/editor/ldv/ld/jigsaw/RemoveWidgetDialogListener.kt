/*
 * Button listener for a delete dialog: confirm removes the given widget through the jigsaw editor
 * activity. The middle and cancel buttons do nothing, so the widget stays.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.BaseJigsawWidget

class RemoveWidgetDialogListener(
    private val activity: JigsawEditorActivity,
    private val widget: BaseJigsawWidget
) : EqxiuCommonDialog.OnDialogButtonListener {
    override fun onConfirmClicked() {
        activity.removeWidget(widget)
    }

    override fun onBetweenClicked() {
    }

    override fun onCancelClicked() {
    }
}
