/*
 * A no-argument callback that closes the share fragment.
 */
package cn.talbenia.eqxiu.module.main.share

internal class DismissDialogAction(
    private val fragment: WorkShareDialogFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
