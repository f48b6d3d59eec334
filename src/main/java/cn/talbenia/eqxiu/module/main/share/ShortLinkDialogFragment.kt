/*
 * Shows a share link in a centered pop-up dialog with copy and close actions. The caller sets the
 * link through setShareLink, initData puts it in tvLink, and copying puts it on the clipboard and
 * closes the dialog.
 */
package cn.talbenia.eqxiu.module.main.share

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.main.databinding.FragmentDialogShortLinkBinding

import com.hi.dhl.binding.viewbind.FragmentViewBinding

import app.resources.StyleIds
import app.util.ViewUtils

class ShortLinkDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    private val binding by FragmentViewBinding(FragmentDialogShortLinkBinding::class.java, this)

    private var shareLink: String? = null

    override fun onStart() {
        super.onStart()
        // Window attributes are set in onStart, once the dialog exists, to center it, wrap its
        // size and let an outside tap close it.
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                setWindowAnimations(StyleIds.dialog_anim_pop_in_out)
                attributes = attributes?.apply {
                    gravity = Gravity.CENTER
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    override fun setListener() {
        with(binding) {
            tvCopy.setOnClickListener(this@ShortLinkDialogFragment::onCopyClicked)
            ivClose.setOnClickListener(this@ShortLinkDialogFragment::onCloseClicked)
        }
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    /**
     * tvLink gets the value held when initData runs; a later setShareLink call does not refresh
     * it.
     */
    override fun initData() {
        binding.tvLink.apply {
            text = shareLink
        }
    }

    fun setShareLink(shareLink: String?) {
        this.shareLink = shareLink
    }

    private fun copyLink() {
        // A null link copies nothing, yet the dialog still closes and the success toast still
        // shows.
        shareLink?.let {
            ViewUtils.copyToClipboard(it)
        }
        dismissAllowingStateLoss()
        ViewUtils.showToast("复制成功，去粘贴给要发送的同学吧")
    }

    private fun onCopyClicked(v: View) {
        // Rapid repeat taps are dropped here, so the copy and toast run once.
        if (ViewUtils.isFastClick()) return
        copyLink()
    }

    private fun onCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }

    override fun createPresenter(): BasePresenter<*, *>? = null
}
