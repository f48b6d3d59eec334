/*
 * This confirmation screen follows a sent reset email. It displays the address from the email
 * argument. OK pushes a new PwdLoginFragment onto the AccountActivity, and the close icon asks the
 * activity to pop this screen.
 */
package cn.talbenia.eqxiu.lib.common.login.forgetpwd

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.config2.LayoutIds
import app.config2.ViewIds
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.login.base.BaseAccountFragment
import cn.talbenia.eqxiu.lib.common.login.pwdlogin.PwdLoginFragment

/**
 * There is no presenter here: the base createPresenter, which returns null, is kept.
 */
class ResetPasswordEmailSuccessFragment : BaseAccountFragment<BasePresenter<*, *>>() {

    companion object

    /**
     * This is empty when no arguments or no email key were supplied; ForgetPwdFragment supplies
     * the trimmed input.
     */
    val email: String by lazy {
        if (arguments == null) {
            ""
        } else {
            arguments?.getString("email", "") ?: ""
        }
    }

    override fun getRootView(): Int = LayoutIds.fragment_reset_password_email_success

    lateinit var btnOk: Button
    lateinit var tvEmail: TextView
    lateinit var tvTitle: TextView
    lateinit var ivClose: ImageView

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnOk = rootView.findViewById(ViewIds.btn_ok)
        tvEmail = rootView.findViewById(ViewIds.tv_email)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        ivClose = rootView.findViewById(ViewIds.iv_close)
    }

    override fun initData() {
        tvTitle.text = "找回密码"
        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener(View.OnClickListener { it -> onCloseClick(this@ResetPasswordEmailSuccessFragment, it) })
        tvEmail.text = email
    }

    override fun setListener() {
        btnOk.setOnClickListener(View.OnClickListener { it -> onOkClick(this@ResetPasswordEmailSuccessFragment, it) })
    }

    /**
     * The login screen is added on top rather than this screen being popped; nothing happens if
     * the host is not an AccountActivity.
     */
    private fun onOkClick(fragment: ResetPasswordEmailSuccessFragment, it: View) {
        val loginFragment = PwdLoginFragment()
        fragment.accountActivity?.addFragment(loginFragment)
    }

    private fun onCloseClick(fragment: ResetPasswordEmailSuccessFragment, it: View) {
        fragment.accountActivity?.popFragmentSafely()
    }
}
