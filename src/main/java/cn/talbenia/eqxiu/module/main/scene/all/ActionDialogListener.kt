package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/**
 * 操作确认弹窗响应配置。
 *
 * @param action 确认后的操作：1 发布，2 重新加载作品
 * @param fragment 所属的搜索页
 * @param scene 当前作品
 * @param share true 为分享，false 为预览
 */
class ActionDialogListener(
    private val action: Int,
    private val fragment: AllSceneSearchFragment,
    private val scene: Scene,
    private val share: Boolean
) : EqxiuCommonDialog.OnDialogButtonListener {

    override fun onConfirmClicked() {
        // Only action codes 1 and 2 do anything; with any other value, confirm does nothing.
        when (action) {
            1 -> {
                fragment.handlePublishClick(scene, share)
            }
            2 -> {
                fragment.handleReloadWorks()
            }
        }
    }

    /**
     * The middle and cancel buttons take no action.
     */
    override fun onBetweenClicked() {
    }

    override fun onCancelClicked() {
    }
}
