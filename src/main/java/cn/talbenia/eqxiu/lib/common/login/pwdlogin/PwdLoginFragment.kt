/*
 * Runs a password login screen inside an account flow hosted by accountActivity, with WeChat, QQ
 * and guest entry points and a link to password reset. bindViews fills the widget fields, initData
 * pre-fills the saved user name and wires the WeChat and QQ buttons, and setListener attaches the
 * click, focus, text and editor listeners that keep the login and clear buttons in step with the
 * inputs. The password, WeChat and QQ routes each go through isAgreementChecked first, and
 * loginType records which route to replay once the agreement dialog's block runs. A password login
 * opens VerifyCodeDialogFragment, and only its callback passes the credentials to LoginPresenter,
 * whose results come back through the PwdLoginView callbacks.
 */
package cn.talbenia.eqxiu.lib.common.login.pwdlogin

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import app.util.KeyboardUtils
import app.util.NetworkUtils
import app.util.PhoneUtils2
import app.util.PreferenceUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.widget.CommonPasswordEditText
import cn.talbenia.eqxiu.lib.base.widget.EmailAutoCompleteTextView
import cn.talbenia.eqxiu.lib.common.R
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean
import cn.talbenia.eqxiu.lib.common.domain.VerifyInfoBean
import cn.talbenia.eqxiu.lib.common.login.LoginAgreement
import cn.talbenia.eqxiu.lib.common.login.base.BaseAccountFragment
import cn.talbenia.eqxiu.lib.common.login.base.LastLoginType
import cn.talbenia.eqxiu.lib.common.login.forgetpwd.ForgetPwdFragment
import cn.talbenia.eqxiu.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog

class PwdLoginFragment : BaseAccountFragment<LoginPresenter>(), PwdLoginView, View.OnClickListener {

    private lateinit var weiXinLoginLayout: LinearLayout
    private lateinit var qqLoginLayout: LinearLayout
    private lateinit var loginButton: Button
    private lateinit var forgetPwdText: TextView
    private lateinit var backText: TextView
    private lateinit var agreementDescText: TextView
    private lateinit var deleteUserNameButton: ImageView
    private lateinit var loginUserNameInput: EmailAutoCompleteTextView
    private lateinit var passwordInput: CommonPasswordEditText
    private lateinit var canNotLoginText: TextView
    private lateinit var guestLoginLayout: LinearLayout
    private lateinit var agreementCheckBox: CheckBox
    private lateinit var registerText: TextView
    private lateinit var titleText: TextView
    private lateinit var closeImage: ImageView

    // 0: password login, 1: WeChat login, 2: QQ login
    private var loginType = 0

    /**
     * Read from the fragment arguments under "has_callback" and false when absent; setListener
     * hides the guest entry when it is true.
     */
    private val hasCallback: Boolean by argument("has_callback", false)

    override fun getRootView(): Int = R.layout.fragment_pwd_login

    /**
     * Assigns each lateinit widget field; initData and setListener read these fields, so touching
     * one before this runs throws UninitializedPropertyAccessException.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loginButton = rootView.findViewById(R.id.login_btn)
        forgetPwdText = rootView.findViewById(R.id.tv_forget_pwd)
        deleteUserNameButton = rootView.findViewById(R.id.delete_login_user_name)
        backText = rootView.findViewById(R.id.tv_back_text)
        agreementDescText = rootView.findViewById(R.id.tv_agreement_desc)
        loginUserNameInput = rootView.findViewById(R.id.login_user_name)
        passwordInput = rootView.findViewById(R.id.caet_password)
        canNotLoginText = rootView.findViewById(R.id.tv_can_not_login)
        guestLoginLayout = rootView.findViewById(R.id.ll_login_type_guest)
        agreementCheckBox = rootView.findViewById(R.id.cb_agreement)
        weiXinLoginLayout = rootView.findViewById(R.id.ll_login_type_wei_xin)
        qqLoginLayout = rootView.findViewById(R.id.ll_login_type_qq)
        registerText = rootView.findViewById(R.id.tv_register)
        titleText = rootView.findViewById(R.id.tv_title)
        closeImage = rootView.findViewById(R.id.iv_close)
    }

    override fun createPresenter(): LoginPresenter = LoginPresenter()

    override fun initData() {
        registerText.visibility = View.GONE
        titleText.visibility = View.GONE
        closeImage.visibility = View.VISIBLE
        backText.visibility = View.VISIBLE

        // Pre-fills the name stored permanently under "common_name"; an empty or missing value
        // leaves the field as laid out.
        val commonName = PreferenceUtils.getPermanentString("common_name", "")
        if (!TextUtils.isEmpty(commonName)) {
            loginUserNameInput.setText(commonName)
        }
        passwordInput.hint = "密码"
        weiXinLoginLayout.setOnClickListener { _ ->
            if (ViewUtils.isFastClick()) return@setOnClickListener

            // loginType is set before the agreement check so that, if the dialog is shown, its
            // block replays the WeChat route rather than whichever route was tapped last.
            loginType = 1
            if (!isAgreementChecked()) return@setOnClickListener
            accountActivity?.loginByWeixin()
        }
        qqLoginLayout.setOnClickListener { _ ->
            if (ViewUtils.isFastClick()) return@setOnClickListener

            // Same ordering as the WeChat button, recording 2 so the agreement block calls
            // loginByQQ.
            loginType = 2
            if (!isAgreementChecked()) return@setOnClickListener
            accountActivity?.loginByQQ()
        }
        LoginAgreement.setupAgreementText(requireActivity(), agreementDescText)
    }

    /**
     * 是否勾选了《用户协议》
     * @return true：已勾选
     */
    private fun isAgreementChecked(): Boolean {
        // When the box is unticked, the dialog is shown and false is returned at once, so the
        // caller stops; the route then runs only if the dialog invokes the passed block, which
        // ticks the box first. For example, tapping QQ while the box is unticked sets loginType to
        // 2, and running the block then calls loginByQQ.
        if (!agreementCheckBox.isChecked) {
            LoginAgreement.showAgreementDialog(requireContext()) {
                agreementCheckBox.isChecked = true
                when (loginType) {
                    0 -> performPwdLogin()
                    1 -> accountActivity?.loginByWeixin()
                    2 -> accountActivity?.loginByQQ()
                }
            }
            return false
        }
        return true
    }

    override fun onClick(v: View) {
        // Returns without acting when ViewUtils.isFastClick reports a fast click; the same guard
        // applies to Enter on the keyboard, because that path goes through performClick.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.login_btn -> {
                loginType = 0
                if (!isAgreementChecked()) return
                performPwdLogin()
            }
            R.id.tv_forget_pwd -> {
                val bundle = Bundle()
                val userName = loginUserNameInput.text.toString().trim()
                // Passes the trimmed name to the reset screen only when it is a phone number or an
                // email, so other text is not carried over as "user_name".
                if (PhoneUtils2.isPhoneNumber(userName) || PhoneUtils2.isEmail(userName)) {
                    bundle.putString("user_name", userName)
                }
                val fragment = ForgetPwdFragment()
                fragment.arguments = bundle
                accountActivity?.addFragment(fragment)
            }
            R.id.delete_login_user_name -> loginUserNameInput.setText("")
            R.id.tv_back_text -> accountActivity?.popFragmentSafely()
            R.id.tv_agreement_desc -> agreementCheckBox.isChecked = !agreementCheckBox.isChecked
            // The guest entry skips the agreement check and goes straight to finishToMain.
            R.id.ll_login_type_guest -> accountActivity?.finishToMain()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning false leaves every key event unconsumed by the root view.
        view.setOnKeyListener { _, _, _ -> false }
        // Tapping empty space on the root view hides the soft keyboard.
        view.setOnClickListener {
            KeyboardUtils.hideKeyboard(activity, view)
        }
    }

    override fun setListener() {
        loginButton.setOnClickListener(this)
        forgetPwdText.setOnClickListener(this)
        deleteUserNameButton.setOnClickListener(this)
        backText.setOnClickListener(this)
        agreementDescText.setOnClickListener(this)
        // While the name field has focus, the clear button shows only if the field has text;
        // losing focus hides it with INVISIBLE, so it keeps its space.
        loginUserNameInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (!TextUtils.isEmpty(loginUserNameInput.text)) {
                    deleteUserNameButton.visibility = View.VISIBLE
                } else {
                    deleteUserNameButton.visibility = View.INVISIBLE
                }
            } else {
                deleteUserNameButton.visibility = View.INVISIBLE
            }
        }
        loginUserNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                refreshLoginButton()
            }
        })

        // This second watcher on the same field sets the clear button to VISIBLE or GONE on every
        // edit, whatever the focus, so after typing its state can differ from what the focus
        // listener set.
        loginUserNameInput.addTextChangedListener(ClearButtonTextWatcher(loginUserNameInput, deleteUserNameButton))

        // Password edits re-run refreshLoginButton, so both fields feed the button's enabled
        // state.
        passwordInput.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshLoginButton()
            }
        })
        // 键盘输入完成/回车的检测
        passwordInput.etContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                // Both IME_NULL (a hardware Enter) and IME_ACTION_DONE trigger the login button,
                // and the listener returns true for every action, consuming it.
                loginButton.performClick()
            }
            true
        }
        canNotLoginText.setOnClickListener {
            LoginAgreement.openUserAgreement(requireActivity())
        }
        guestLoginLayout.visibility = if (hasCallback) View.GONE else View.VISIBLE
        guestLoginLayout.setOnClickListener(this)
    }

    private fun refreshLoginButton() {
        // The name is not trimmed here, so a name of only spaces enables the button, while
        // performPwdLogin trims it and then shows the empty-input toast.
        val enabled = !TextUtils.isEmpty(loginUserNameInput.text) && !TextUtils.isEmpty(passwordInput.value)
        loginButton.isEnabled = enabled
    }

    /**
     * Shows loading, stores "COMMON" as the last login type under the LastLoginType class's simple
     * name, then hands the name, password and verification result to the presenter.
     */
    private fun performLogin(userName: String, password: String, verifyInfoBean: VerifyInfoBean) {
        showLoading("登录中...")
        PreferenceUtils.putPermanentString(LastLoginType::class.java.simpleName, "COMMON")
        presenter(this).login(userName, password, verifyInfoBean)
    }

    /**
     * 弹出验证码对话框
     */
    private fun performPwdLogin() {
        // The name is trimmed but the password is used exactly as typed.
        val userName = loginUserNameInput.text.toString().trim()
        val password = passwordInput.value
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            Toast.makeText(mActivity, R.string.user_passwd_empty, Toast.LENGTH_SHORT).show()
        } else {
            // The network check runs only after both fields are non-empty, so empty input shows
            // the empty-field toast even when offline.
            if (!NetworkUtils.isNetworkAvailable()) {
                ViewUtils.showToast("网络连接异常")
                return
            }
            val verifyCodeDialogFragment = VerifyCodeDialogFragment()
            // The name and password are captured when the dialog opens; edits made while it is
            // showing are not sent.
            verifyCodeDialogFragment.verifyCallback = {
                performLogin(userName, password, it)
            }
            verifyCodeDialogFragment.show(childFragmentManager, VerifyCodeDialogFragment.TAG)
        }
    }

    override fun onLoginStart() {
        // Only asks the hosting activity to refresh its login state as the attempt begins.
        accountActivity?.refreshLoginState()
    }

    override fun onLoginSuccess(loginLimitBean: LoginActionBean) {
        // The returned LoginActionBean is handed to LoginAgreement.openLimitPage, which decides
        // the follow-up page.
        LoginAgreement.openLimitPage(loginLimitBean)
    }

    override fun onLoginFail(userName: String, code: Int) {
        // A failed name that is a phone number gets a dialog offering registration through
        // verify-code login; any other name gets a plain message.
        if (PhoneUtils2.isPhoneNumber(userName)) {
            val eqxiuCommonDialog = createEqxCommonDialog {
                setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                        title.text = "提示"
                        message.text = "该手机号尚未注册"
                        leftBtn.apply {
                            visibility = View.VISIBLE
                            text = "知道了"
                        }
                        betweenBtn.visibility = View.GONE
                        rightBtn.apply {
                            visibility = View.VISIBLE
                            text = "去注册"
                        }
                    }
                })
                setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                    override fun onBetweenClicked() {}

                    override fun onCancelClicked() {
                        dialog!!.dismiss()
                    }

                    // Dismisses first, then opens PhoneVerifyCodeLoginFragment with the failed
                    // number under "phone_num" so that screen starts pre-filled.
                    override fun onConfirmClicked() {
                        dialog!!.dismiss()
                        val fragment = PhoneVerifyCodeLoginFragment()
                        val bundle = Bundle()
                        bundle.putString("phone_num", userName)
                        fragment.arguments = bundle
                        this@PwdLoginFragment.accountActivity?.addFragment(fragment)
                    }
                })
            }
            eqxiuCommonDialog.show(childFragmentManager, EqxiuCommonDialog::class.java.simpleName)
        } else {
            showInfo("用户不存在")
        }
    }

    /**
     * Makes clearButton VISIBLE whenever editText holds text and GONE when it is empty, reading
     * editText itself instead of the Editable passed in.
     */
    inner class ClearButtonTextWatcher(private val editText: EditText, private val clearButton: ImageView) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            if (!TextUtils.isEmpty(editText.text)) {
                clearButton.visibility = View.VISIBLE
            } else {
                clearButton.visibility = View.GONE
            }
        }
    }

    companion object {
        private val TAG = PwdLoginFragment::class.java.simpleName
    }
}
