/*
 * Routes the unpublished-work dialog's buttons back to the search fragment. Confirm publishes
 * first through handlePublishClick, passing share along. The middle button skips publishing and
 * goes straight to sharing or previewing by the share flag. Cancel does nothing.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 未发布作品弹窗的按钮响应：先发布，或直接分享/预览。
 *
 * @param share true 为分享，false 为预览
 * @param fragment 所属的搜索页
 * @param scene 当前作品
 */
class PublishConfirmDialogListener(
    private val share: Boolean,
    private val fragment: AllSceneSearchFragment,
    private val scene: Scene
) : EqxiuCommonDialog.OnDialogButtonListener {

    override fun onConfirmClicked() {
        fragment.handlePublishClick(scene, share)
    }

    override fun onBetweenClicked() {
        if (share) {
            fragment.handleShareDialog(scene)
        } else {
            fragment.handlePreviewScene(scene)
        }
    }

    override fun onCancelClicked() {
    }
}
