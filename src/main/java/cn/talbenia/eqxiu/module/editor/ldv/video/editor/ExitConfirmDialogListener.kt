/*
 * Handles the exit-confirmation dialog's buttons: only confirm acts, closing the editor activity
 * through finishWithoutSaving, while cancel and the hidden middle button do nothing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class ExitConfirmDialogListener(val activity: VideoEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {
        override fun onCancelClicked() {
            // 不处理
        }

        override fun onBetweenClicked() {
            // 没有此按钮
        }

        override fun onConfirmClicked() {
            activity.finishWithoutSaving()
        }
    }
