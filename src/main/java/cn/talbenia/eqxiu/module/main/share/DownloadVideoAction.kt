/*
 * Downloads the fragment's video work with progress, or hands off to updateVideoWork when the
 * product is not one handled here.
 */
package cn.talbenia.eqxiu.module.main.share

import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil

internal class DownloadVideoAction(
    private val fragment: WorkShareDialogFragment
) : () -> Unit {
    override fun invoke() {
        // Only products 210 and 211 are downloaded directly; any other product calls
        // updateVideoWork instead.
        val videoOrLiuJianWork = fragment.getVideoWork()?.product == 210L || fragment.getVideoWork()?.product == "211".toLong()
        if (!videoOrLiuJianWork) {
            fragment.updateVideoWork()
            return
        }

        // When the preview URL does not resolve, the action does nothing: it neither downloads nor
        // updates.
        FileUrlUtil.resolveUrl(fragment.getVideoWork()?.previewUrl)?.let { url ->
            fragment.downloadVideoWithProgress(
                url,
                fragment.getVideoWork()!!
            )
        }
    }
}
