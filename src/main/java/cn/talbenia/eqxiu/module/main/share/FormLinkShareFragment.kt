package cn.talbenia.eqxiu.module.main.share

import android.text.TextUtils
import android.view.View

/**
 * @file FormLinkShareFragment
 * @brief 互动表单分享弹窗
 *
 */
class FormLinkShareFragment : LinkShareFragment() {

    override fun onClick(v: View) {
        when (v.id) {
            else -> super.onClick(v)
        }
    }

    /**
     * True only when the scene exists, the user may share it, and the title, description or cover
     * differs from the scene's.
     */
    override fun supportsVideoShare(): Boolean {
        val scene = scene ?: return false
        // Read-only or locked scenes can be shared as video only by their owner.
        if (readOnly || locked) {
            if (!isSceneOwner(scene)) {
                return false
            }
        }
        // A null description or cover is compared as "", so it matches an empty input.
        if (!TextUtils.equals(scene.title, shareTitleText) ||
            !TextUtils.equals(scene.description ?: "", shareDescriptionText) ||
            !TextUtils.equals(scene.cover ?: "", newCoverUrl)
        ) {
            return true
        }
        return false
    }
}
