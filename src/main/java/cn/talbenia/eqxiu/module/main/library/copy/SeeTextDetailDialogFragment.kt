/*
 * A bottom-anchored dialog that shows one entry's name and detail, read from arguments and
 * rendered as HTML, with buttons to copy them or open the share dialog. bindViews finds the views,
 * setListener routes both buttons to onClick, and initData fills in the text. Copy and share both
 * check for a session cookie first and show the login dialog when there is none. onStart makes the
 * window full width and sets its height to the screen height minus 100 dp.
 */
package cn.talbenia.eqxiu.module.main.library.copy

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.library.CopyLibraryPresenter
import app.resources.ColorRes
import app.resources.LayoutRes
import app.resources.StyleIds
import app.resources.ViewIds
import app.util.SessionCookies
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.main.library.share.LinkShareDialogFragment

class SeeTextDetailDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * These read the keys "name" and "detail", the same keys CopyLibraryFragment writes into its
     * bundle; each defaults to an empty string.
     */
    private val name by argument("name", "")
    private val detail by argument("detail", "")
    private lateinit var tvTextTitle: TextView
    private lateinit var tvTextContent: TextView
    private lateinit var tvCopyAddress: TextView
    private lateinit var tvShareAddress: TextView

    override fun getRootView(): Int {
        return LayoutRes.fragment_see_text_detail
    }

    override fun initData() {
        // The two-argument Html.fromHtml exists only from API 24. Below that, the one-argument
        // form is used.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tvTextTitle.text = Html.fromHtml(name, 0)
            tvTextContent.text = Html.fromHtml(detail,0)
        } else {
            tvTextTitle.text = Html.fromHtml(name)
            tvTextContent.text = Html.fromHtml(detail)
        }
    }

    override fun onClick(v: View) {
        // A click that follows the previous one too quickly is ignored, so one tap cannot copy
        // twice or open two share dialogs.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ViewIds.tv_copy_address -> {
                if (!SessionCookies.hasJsessionId()) {
                    showLoginDialog()
                    return
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clipboard receives the HTML-parsed text of name and detail, not the raw
                    // markup. Below API 24 the one-argument form is used.
                    clipboardManager.text=Html.fromHtml(name+"<br>"+detail, 0)
                    ViewUtils.showToast("复制成功")
                } else {
                    val clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.text=Html.fromHtml(name+"<br>"+detail)
                    ViewUtils.showToast("复制成功")
                }
            }
            ViewIds.tv_share_address -> {
                if (!SessionCookies.hasJsessionId()) {
                    showLoginDialog()
                    return
                }
                // The share dialog gets the raw name and detail strings, not the parsed text,
                // under the same keys.
                val sharedDialogFragment = LinkShareDialogFragment()
                val bundle = Bundle()
                bundle.putString("name", name)
                bundle.putString("detail", detail)
                sharedDialogFragment.arguments = bundle
                sharedDialogFragment.show(childFragmentManager, "linkShareDialogFragment")
            }
        }
    }

    private fun showLoginDialog() {
        val loginFragment = LoginFragment.newInstance()
        loginFragment.show(childFragmentManager, LoginFragment.TAG)
    }

    /**
     * The window is set up in onStart because the dialog and its window exist by then. Tapping
     * outside or pressing back closes the dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The window sits at the bottom, so this height leaves 100 dp of screen uncovered above
        // the dialog.
        attributes?.height = ViewUtils.screenHeight() - ViewUtils.dp2px(100)
        // statusBarColor takes effect only while the window draws the system bar backgrounds, so
        // the flag is added first.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(ColorRes.transparent)
        window?.setWindowAnimations(StyleIds.animate_dialog)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTextTitle = rootView.findViewById(ViewIds.tv_text_title)
        tvTextContent = rootView.findViewById(ViewIds.tv_text_content)
        tvCopyAddress = rootView.findViewById(ViewIds.tv_copy_address)
        tvShareAddress = rootView.findViewById(ViewIds.tv_share_address)
    }

    override fun setListener() {
        tvCopyAddress.setOnClickListener(this)
        tvShareAddress.setOnClickListener(this)
    }

    /**
     * Returns a CopyLibraryPresenter to match the base class's presenter type; none of this
     * dialog's methods call it.
     */
    override fun createPresenter(): CopyLibraryPresenter {
        return CopyLibraryPresenter()
    }
}
