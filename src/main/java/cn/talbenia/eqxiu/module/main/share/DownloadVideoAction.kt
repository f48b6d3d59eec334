package cn.talbenia.eqxiu.module.main.share

import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil

internal class DownloadVideoAction(
    private val fragment: WorkShareDialogFragment
) : () -> Unit {
    override fun invoke() {
        // Only products 210 and 211 are downloaded directly; any other product calls
        // updateVideoWorkFrom instead.
        val videoOrLiuJianWork = fragment.videoWork?.product == 210L || fragment.videoWork?.product == "211".toLong()
        if (!videoOrLiuJianWork) {
            fragment.updateVideoWorkFrom()
            return
        }

        // If the preview URL cannot be resolved, nothing is downloaded.
        FileUrlUtil.resolveUrl(fragment.videoWork?.previewUrl)?.let { url ->
            fragment.downloadVideoFrom(
                url,
                fragment.videoWork!!
            )
        }
    }
}
