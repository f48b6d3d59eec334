/*
 * Makes the dialog's left button a visible cancel action, and a tap on it closes both the
 * confirmation dialog and the share fragment, using the state-loss-tolerant dismissal for each.
 */
package cn.talbenia.eqxiu.module.main.share

import android.view.View
import android.widget.Button

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

internal class CancelButtonBinder(
    private val dialog: EqxiuCommonDialog,
    private val fragment: WorkShareDialogFragment
) : (Button) -> Unit {
    override fun invoke(leftButton: Button) {
        leftButton.visibility = View.VISIBLE
        leftButton.text = "取消"
        leftButton.setOnClickListener { view ->
            dialog.dismissAllowingStateLoss()
            fragment.dismissAllowingStateLoss()
        }
    }
}
