/*
 * Shared base for share pages hosted inside WorkShareDialogFragment: it reads the share type and
 * the dialog from that parent, and leaves the FontLinkView callbacks empty so subclasses override
 * only what they need.
 */
package cn.talbenia.eqxiu.module.main.share

import android.view.View

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain

import app.font.FontLinkView
import app.font.MediaPresenter

/**
 * 分享公共功能
 */
abstract class BaseShareFragment : BaseFragment<MediaPresenter>(), FontLinkView, View.OnClickListener {

    /**
     * Computed once, on first read; a missing parent or one of another type yields "" and that
     * value sticks.
     */
    val shareType by lazy {
        val doc = parentFragment as? WorkShareDialogFragment
        doc?.shareType ?: ""
    }

    /**
     * Re-read on every access, unlike shareType.
     */
    val workShareDialog: WorkShareDialogFragment? get() = parentFragment as? WorkShareDialogFragment

    fun dismissDialog() {
        (parentFragment as WorkShareDialogFragment?)?.dismissAllowingStateLoss()
    }

    override fun showFontReplaceList(data: ArrayList<FontReplaceDomain>) {
    }

    override fun showParseError(videoName: String) {
    }

    override fun showNoNetwork() {
    }

    override fun onGenerateVideoFailed() {
    }

    override fun showLinkMessage(videoPath: String) {
    }

    override fun showLinkLoading() {
    }

    override fun hideLoading() {
    }
}
