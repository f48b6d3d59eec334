package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.honor

import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.batchproduction.honor.BatchHonorInviteActivity

/**
 * The listener of the confirm dialog.
 *
 * @param type The action type: 1 removes an option, 2 clears all contents.
 * @param activity The host activity.
 * @param index Removing index.
 */
class BatchHonorInviteConfirmListener(
    private val type: Int,
    private val activity: BatchHonorInviteActivity,
    private val index: Int
) : EqxiuCommonDialog.OnDialogButtonListener {

    override fun onConfirmClicked() {
        // Any other type does nothing, not even a refresh.
        when (type) {
            // Remove the selected option.
            1 -> {
                // Does nothing when options is null, yet refresh still runs. An index outside the
                // list throws IndexOutOfBoundsException.
                activity.options?.removeAt(index)

                activity.refresh()
            }
            // Clear the contents of all options.
            2 -> {
                // Options are kept and only their contents are emptied, so the option count stays
                // the same.
                activity.options?.forEach {
                    it.moniker = null
                    it.awards = null
                }

                activity.refresh()
            }
        }
    }

    override fun onCancelClicked() {

    }

    override fun onBetweenClicked() {

    }

}
