/*
 * Presents a centered agreement dialog that cannot be dismissed without a choice, with two
 * document links and refuse and agree buttons. Views are found in bindViews and wired in
 * setListener, which relies on bindViews having run first, since reading the lateinit fields
 * earlier would throw. All four views share this fragment's onClick, which dispatches on view id
 * after a fast-click guard. Refusing finishes the hosting activity, and agreeing runs the callback
 * stored by setOnAgreeListener before the dialog closes.
 */
package cn.talbenia.childlike.splash

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.talbenia.childlike.R
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.util.ViewUtils

class UserAgreementConfirmDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var tvUserAgreement: TextView
    private lateinit var tvPrivacyAgreement: TextView
    private lateinit var btnCancel: View
    private lateinit var btnAgree: View
    /**
     * Stays null until setOnAgreeListener is called; with no listener, agreeing only dismisses the
     * dialog.
     */
    private var onAgree: (() -> Unit)? = null

    companion object {
        val TAG: String = UserAgreementConfirmDialogFragment::class.java.simpleName
    }

    /**
     * Hands the address to whichever app handles ACTION_VIEW for it, so the document opens outside
     * this dialog.
     */
    private fun openUrl(title: String, url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val contentUrl = Uri.parse(url)
        intent.data = contentUrl
        startActivity(intent)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_user_agreement_confirm
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        tvUserAgreement = rootView.findViewById(R.id.tv_user_agreement)
        tvPrivacyAgreement = rootView.findViewById(R.id.tv_privacy_agreement)
        btnCancel = rootView.findViewById(R.id.btn_cancel)
        btnAgree = rootView.findViewById(R.id.btn_agree)
    }

    override fun initData() {
    }

    fun setOnAgreeListener(listener: (() -> Unit)?) {
        onAgree = listener
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_user_agreement -> {
                // 用户服务协议
                openUrl("用户服务协议", "https://help.example/doc/3255")
            }
            R.id.tv_privacy_agreement -> {
                // 隐私权政策和权限说明
                openUrl("隐私权政策和权限说明", "https://lib.example/app/private_andrChi.html")
            }
            R.id.btn_cancel -> {
                // 拒绝 退出应用
                mActivity.finish()
            }
            // The callback runs before dismissal; dismissAllowingStateLoss lets the dialog close
            // even after the host has saved its state, where dismiss would throw.
            R.id.btn_agree -> {
                onAgree?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Both calls stop outside taps and the back key from closing the dialog, so the user
            // must choose one of the buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val dialogWindow = dialog.window
            dialogWindow?.setWindowAnimations(R.style.dialog_anim_pop_in_out)

            val attr = dialogWindow?.attributes
            attr?.gravity = Gravity.CENTER
            // Width and height are given in dp, 332 by 410, and converted to pixels so the dialog
            // keeps the same size across screen densities.
            attr?.width = ViewUtils.dp2px(332)
            attr?.height = ViewUtils.dp2px(410)
            dialogWindow?.attributes = attr
        }
    }

    override fun setListener() {
        tvUserAgreement.setOnClickListener(this)
        tvPrivacyAgreement.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        btnAgree.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
