/*
 * Bottom-sheet dialog that shares a link to the WeChat chat or timeline scene through WeChatShare,
 * using its url, name and detail arguments. The views are lateinit, so bindViews must run before
 * setListener and initData, which wire the clicks and put the name in the title. The share helper
 * is created on the first share click and reused after that. With a url, a webpage share is sent.
 * Without one, name and detail are joined as HTML and sent as plain text.
 */
package cn.talbenia.eqxiu.module.main.library.share

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.resources.ColorRes
import app.resources.LayoutRes
import app.resources.StyleIds
import app.resources.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.share.WeChatShare
import cn.talbenia.eqxiu.lib.common.util.fragmentArgument

/**
 * 超链接分享弹框
 */
class LinkShareDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private val linkUrl by fragmentArgument("url", "")
    private val linkName by fragmentArgument("name", "")
    /**
     * LibraryWebViewActivity never sets this argument, so it falls back to its default when the
     * dialog is opened from there.
     */
    private val linkDetail by fragmentArgument("detail", "")
    private val shareImageUrl = ""
    private lateinit var llShareWeiXin: View
    private lateinit var llShareWeiXinFriend: View
    private lateinit var tvShareTitle: TextView
    private lateinit var tvShareCancel: View
    private var shareHelper: WeChatShare? = null

    /**
     * Creates the helper from mActivity only once; later clicks reuse the same instance.
     */
    private fun ensureShareHelper() {
        if (null == shareHelper) {
            shareHelper = WeChatShare(mActivity)
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llShareWeiXin = rootView.findViewById(ViewIds.ll_share_weixin)
        llShareWeiXinFriend = rootView.findViewById(ViewIds.ll_share_weixin_friend)
        tvShareTitle = rootView.findViewById(ViewIds.tv_share_title)
        tvShareCancel = rootView.findViewById(ViewIds.tv_share_cancel)
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.ll_share_weixin -> {
                ensureShareHelper()
                if (!TextUtils.isEmpty(linkUrl)) {
                    shareHelper?.shareWebpage(WeChatShare.sceneSession, linkUrl, "", linkName, shareImageUrl)
                }  else {
                    // For a name "Guide" and a detail "Step one", the text is "Guide<br>Step one",
                    // and fromHtml turns the break into a newline. Any other markup in name or
                    // detail is also interpreted.
                    val text = linkName + "<br>" + linkDetail
                    // The two-argument fromHtml exists from API 24; older devices use the
                    // single-argument form.
                    val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(text)
                    shareHelper?.shareText(WeChatShare.sceneSession, spanned.toString(),
                            "", linkName, shareImageUrl)
                }
            }

            // Follows the same branches as the chat case, but sends to the timeline scene.
            ViewIds.ll_share_weixin_friend -> {
                ensureShareHelper()
                if (!TextUtils.isEmpty(linkUrl)) {
                    shareHelper?.shareWebpage(WeChatShare.sceneTimeline, linkUrl, "", linkName, shareImageUrl)
                } else {
                    val text = linkName + "<br>" + linkDetail
                    val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(text)
                    shareHelper?.shareText(WeChatShare.sceneTimeline, spanned.toString(),
                            "", linkName, shareImageUrl)
                }
            }

            // Unlike dismiss, dismissAllowingStateLoss does not throw if the host's state was
            // already saved.
            ViewIds.tv_share_cancel -> dismissAllowingStateLoss()
            else -> {}
        }
    }

    /**
     * Applied on every start. It keeps the window pinned to the bottom at full width and 250dp
     * high, closable by back or an outside tap.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = ViewUtils.dp2px(250)
        // for status bar translucent
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(ColorRes.transparent)
        window?.setWindowAnimations(StyleIds.animate_dialog)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_share_link
    }

    override fun setListener() {
        llShareWeiXin.setOnClickListener(this)
        llShareWeiXinFriend.setOnClickListener(this)
        tvShareCancel.setOnClickListener(this)
    }

    override fun initData() {
        // The title shows only the name; an empty name leaves it blank.
        tvShareTitle.text = linkName
    }
}
