/*
 * Screen where the user sets a new password after phone verification, using values read lazily
 * from the fragment arguments. The button is enabled only while the typed length is 6 to 16. On
 * click, the trimmed value is checked again for length and StringUtils.isValidPassword, and then
 * the presenter sends it with check_result_code. The presenter answers through SetPwdView: on
 * success the stored session id and saved password are cleared and the phone verify-code login
 * fragment is added; on failure a message is shown.
 */
package cn.talbenia.eqxiu.lib.common.login.setpwd

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.widget.CommonPasswordEditText
import cn.talbenia.eqxiu.lib.common.R
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.base.BaseAccountFragment
import cn.talbenia.eqxiu.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment
import app.util.PreferenceUtils
import app.util.SessionCookies
import util.StringUtils
import app.util.ViewUtils

/**
 * 设置密码界面
 */
class SetPasswordFragment : BaseAccountFragment<SetPasswordPresenter>(), SetPwdView {

    /**
     * These lazy values read the arguments on first access and need an arguments bundle to be set,
     * or arguments!! throws.
     */
    private val phoneNum: String? by lazy {
        arguments!!.getString("phone_num")
    }
    private val verifyCode: String? by lazy {
        arguments!!.getString("verify_code")
    }
    val checkResultCode: String? by lazy {
        arguments!!.getString("check_result_code")
    }
    /**
     * Falls back to an empty string when the key or the whole bundle is missing.
     */
    val fromClassName: String by lazy {
        arguments?.getString("from_class_name", "") ?: ""
    }

    lateinit var caetPassword: CommonPasswordEditText
    lateinit var btnRegister: Button
    lateinit var tvTitle: TextView

    override fun createPresenter() = SetPasswordPresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        caetPassword = rootView.findViewById(R.id.caet_password)
        btnRegister = rootView.findViewById(R.id.btn_register)
        tvTitle = rootView.findViewById(R.id.tv_title)
    }

    override fun initData() {
        tvTitle.text = "设置新密码"
        caetPassword.hint = ViewUtils.getString(R.string.dialog_input_newpwd)
    }

    /**
     * A null bean means the response could not be parsed or was empty, so a fixed retry message is
     * shown instead of the server's msg.
     */
    override fun onResetPasswordFail(bean: ResultBean<*, *, *>?) {
        if (bean == null) {
            showInfo("设置密码失败，请重试")
        } else {
            showInfo(bean.msg)
        }

    }

    override fun getRootView() = R.layout.fragment_set_password

    private fun onRegisterClick(view: View) {
        // Validation uses the trimmed length while the button uses the raw length, so "  abcd  "
        // (8 chars) enables the button but trims to 4 and gets the length hint.
        val pwd = caetPassword.value.trim()
        val passwordNoRepeatLength = pwd.length

        if (passwordNoRepeatLength >= 6 && passwordNoRepeatLength <= 16 && StringUtils.isValidPassword(pwd)) {
            // 读取来源页面名称（触发其延迟初始化）
            fromClassName
            presenter(this).resetPassword(checkResultCode!!, pwd)
            return
        }
        showInfo(ViewUtils.getString(R.string.input_pwd_right_length))
    }

    override fun setListener() {
        // The 16-character cap matches the length < 17 upper bound used to enable the button.
        caetPassword.setMaxLength(16)
        caetPassword.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                btnRegister?.apply {
                    val length = editable.toString().length
                    // The button is enabled for lengths 6 to 16 inclusive; 5 or 17 disables it.
                    isEnabled = 6 <= length && length < 17
                }
            }
        })
        caetPassword.value = ""
        btnRegister.setOnClickListener { view -> this.onRegisterClick(view) }
    }

    /**
     * The session id and saved password are cleared before returning to verify-code login, so the
     * next login starts without the old credentials.
     */
    override fun onResetPasswordSuccess() {
        SessionCookies.setJsessionId("")
        PreferenceUtils.putCommString("password", "")
        ViewUtils.showToast(R.string.set_pwd_success)
        accountActivity?.addFragment(PhoneVerifyCodeLoginFragment())
    }
}
