/*
 * Makes the right button the confirm action for saving the share settings. A tap checks the
 * fragment's scene name, saves with the given title and description, and then closes the dialog.
 */
package cn.talbenia.eqxiu.module.main.share

import android.text.TextUtils
import android.widget.Button

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

import app.resources.StringIds

import app.util.ViewUtils

internal class ConfirmButtonBinder(
    private val fragment: WorkShareDialogFragment,
    private val shareTitle: String,
    private val shareDescription: String,
    private val dialog: EqxiuCommonDialog
) : (Button) -> Unit {
    override fun invoke(rightButton: Button) {
        rightButton.visibility = android.view.View.VISIBLE
        rightButton.text = "确定"
        rightButton.setOnClickListener { view ->
            if (TextUtils.isEmpty(fragment.getSceneName())) {
                ViewUtils.showToast(StringIds.scene_name_empty)
            } else {
                fragment.saveByShareType(shareTitle, shareDescription)
            }
            dialog.dismissAllowingStateLoss()
        }
    }
}
