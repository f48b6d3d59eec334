/*
 * Handles one image upload from the editor. Both outcomes dismiss the loading indicator; failure
 * shows a toast, and success stores the server-prefixed URL on the element.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import cn.talbenia.eqxiu.lib.common.domain.video.MaterialElement
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import app.res2.StringResources
import app.util.ViewUtils

class ImageUploadCallback(private val activity: SimpleEditorActivity, private val element: MaterialElement): cn.talbenia.eqxiu.lib.common.cloud.UploadCallback<String> {
    override fun onFailed() {
        activity.dismissLoading()
        ViewUtils.showToast(StringResources.upload_picture_failed)
    }

    override fun onUploaded(filePath: String?, size: Long) {
        activity.dismissLoading()
        element.ossUrl = FileUrlUtil.prefixFileServer(filePath)
        // The bounds check stops a stale position from reaching notifyItemChanged; for example,
        // position 3 with a list of size 3 is skipped.
        if (activity.getCurrMaterialPosition() < activity.getMaterialList().size) {
            activity.getAdapter()?.notifyItemChanged(activity.getCurrMaterialPosition())
        }
    }
}
